package com.engine.play.model.data;

import com.app.play.model.user.PlaySession;
import com.app.play.model.user.StaminaManager;
import com.app.play.model.user.area.AreaProgress;
import com.app.play.model.user.card.CardDeck;
import com.app.play.model.user.item.ItemInventory;
import com.app.play.model.user.stage.EventTimer;
import com.app.play.model.user.task.TaskTracker;
import com.app.sprite.DataBuffer;
import com.app.util.Clock;
import com.game.logic.data.user.weapon.WeaponHandler;
import com.engine.logic.base.game.data.FlagTable;
import com.game.logic.model.data.mail.MailHandler;

/**
 * The player's state, one per process. DataStoreHandler saves it with writeTo and loads it with
 * readFrom. A record starts with its format version; a later version appends its fields after the
 * ones of version 1, and readFrom reads them only from records of that version on.
 */
public class GameData {

	/** Format version that writeTo writes; readFrom accepts 1 to VERSION. Version 2 appends the
	 * player's wallet, stamina, items, missions, play time, event, stages, cards and weapons;
	 * version 3 the title's daily state; version 4 the records of the mission service; version 5
	 * the membership, the daily reward slots handed out, the day's attendance reward still to claim,
	 * the free gift's clock, the next heart's time and the ranking rewards' ranks; version 6 the
	 * level-up seen, the rate prompt's answer, the play count and the ranking rewards' claimed marks,
	 * and drops the task flags of version 2's mission counters. */
	private static final int VERSION = 6;
	/** Bytes of the version 5 part. */
	private static final int SIZE_V5 = 8 + 4 + 4 + 1 + 8 + 8 + 4 * 8;
	/** Bytes of the version 6 part. */
	private static final int SIZE_V6 = 8 + 1 + 4 + 1 + 1;
	/** Bytes after the version in a version 1 record: level, area, stage, tutorial step;
	 * the mailbox record follows them. */
	private static final int SIZE_V1 = 4 * 4;

	private static GameData instance;

	/** Name of the file the state was last packed for; only for logs. clear() keeps it. */
	private String fileName;
	private int level;
	private final StageInfo stageInfo = new StageInfo();
	private final TutorialInfo tutorialInfo = new TutorialInfo();
	private final MailHandler mailHandler = new MailHandler();

	/** How far the player got: area, and stage within the area. */
	public static class StageInfo {
		private int area;
		private int stage;

		public int getArea() {
			return area;
		}

		public void setArea(int area) {
			this.area = area;
		}

		public int getStage() {
			return stage;
		}

		public void setStage(int stage) {
			this.stage = stage;
		}
	}

	/** How far the player got in the tutorial. */
	public static class TutorialInfo {
		private int tutorialStep;

		public int getTutorialStep() {
			return tutorialStep;
		}

		public void setTutorialStep(int tutorialStep) {
			this.tutorialStep = tutorialStep;
		}
	}

	private GameData() {
		mailHandler.reset();
		weaponHandler.resetWeapons();
		weaponHandler.fillDefaultWeapons();
	}

	public static GameData getInstance() {
		if (instance == null)
			instance = new GameData();
		return instance;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileName() {
		return fileName;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public StageInfo getStageInfo() {
		return stageInfo;
	}

	public TutorialInfo getTutorialInfo() {
		return tutorialInfo;
	}

	public MailHandler getMailHandler() {
		return mailHandler;
	}

	/** Back to the state of a new player. */
	public void clear() {
		level = 0;
		stageInfo.area = 0;
		stageInfo.stage = 0;
		tutorialInfo.tutorialStep = 0;
		mailHandler.reset();
		clearPlayer();
		clearDaily();
		pointManager.clear();
		membershipExpireTime = 0;
		membershipIndex = 0;
		flagTable.read(0);
		attendanceRewardReady = false;
		attendancePending = false;
		giftClock.start(0, 0);
		survivalRank = survivalRankTotal = pvpRank = pvpRankTotal = 0;
		survivalClaimed = pvpClaimed = false;
		levelUpSeenTime = 0;
		ratingState = 0;
		playCount = 0;
	}

	/** Bytes that writeTo writes. */
	public int getDataSize() {
		return 4 + SIZE_V1 + 8 + mailHandler.computeSize() + getPlayerSize() + SIZE_DAILY
				+ pointManager.computeSize() + SIZE_V5 + SIZE_V6;
	}

	public void writeTo(DataBuffer buff) {
		buff.writeInt(VERSION);
		buff.writeInt(level);
		buff.writeInt(stageInfo.area);
		buff.writeInt(stageInfo.stage);
		buff.writeInt(tutorialInfo.tutorialStep);
		mailHandler.write(buff);
		writePlayer(buff);
		writeDaily(buff);
		pointManager.write(buff);
		buff.writeLong(membershipExpireTime);
		buff.writeInt(membershipIndex);
		buff.writeInt(flagTable.getBits());
		buff.writeBoolean(attendanceRewardReady);
		buff.writeLong(giftClock.getNextTime());
		buff.writeLong(StaminaManager.getInstance().getRefillTime());
		buff.writeLong(survivalRank);
		buff.writeLong(survivalRankTotal);
		buff.writeLong(pvpRank);
		buff.writeLong(pvpRankTotal);
		buff.writeLong(levelUpSeenTime);
		buff.writeByte(ratingState);
		buff.writeInt(playCount);
		buff.writeBoolean(survivalClaimed);
		buff.writeBoolean(pvpClaimed);
	}

	/**
	 * Reads a record written by writeTo. A missing or short record, or one of an unknown version,
	 * gives false and leaves the state as it was.
	 */
	public boolean readFrom(DataBuffer buff) {
		if (buff == null || buff.getSize() - buff.readPos < 4)
			return false;
		int version = buff.readInt();
		if (version < 1 || version > VERSION || buff.getSize() - buff.readPos < SIZE_V1)
			return false;
		level = buff.readInt();
		stageInfo.area = buff.readInt();
		stageInfo.stage = buff.readInt();
		tutorialInfo.tutorialStep = buff.readInt();
		mailHandler.read(buff);
		if (version >= 2)
			readPlayer(buff, version);
		if (version >= 3)
			readDaily(buff);
		if (version >= 4)
			pointManager.read(buff);
		if (version >= 5) {
			membershipExpireTime = buff.readLong();
			membershipIndex = buff.readInt();
			flagTable.read(buff.readInt());
			setAttendanceRewardReady(buff.readBoolean());
			giftClock.start(buff.readLong(), 0);
			StaminaManager.getInstance().setRefillTime(buff.readLong());
			survivalRank = buff.readLong();
			survivalRankTotal = buff.readLong();
			pvpRank = buff.readLong();
			pvpRankTotal = buff.readLong();
		}
		if (version >= 6) {
			levelUpSeenTime = buff.readLong();
			ratingState = buff.readByte();
			playCount = buff.readInt();
			survivalClaimed = buff.readBoolean();
			pvpClaimed = buff.readBoolean();
		}
		return true;
	}

	/** When the hearts (stamina) are full again; MainActivity sets the refill alarm for that time. */
	public static class HeartTimer {
		private long endTime;

		public long getEndTime() {
			return endTime;
		}

		public void setEndTime(long endTime) {
			this.endTime = endTime;
		}
	}

	private final HeartTimer heartTimer = new HeartTimer();
	/** Daily reward slots already handed out (EventAlarmSchedule). */
	private final FlagTable flagTable = new FlagTable();

	public HeartTimer getHeartTimer() {
		return heartTimer;
	}

	public FlagTable getFlagTable() {
		return flagTable;
	}

	/** When the next free gift is ready. */
	private final com.app.game.data.table.gift.GiftClock giftClock = new com.app.game.data.table.gift.GiftClock();

	public com.app.game.data.table.gift.GiftClock getGiftClock() {
		return giftClock;
	}

	/** Currency units of give/spend, as in the price tables (ChargeTable): 2 gems, 3 gold. */
	public static final int UNIT_GEMS = 2;
	public static final int UNIT_GOLD = 3;
	/** Exp of one level (placeholder step). */
	public static final int EXP_PER_LEVEL = 1000;

	private int gold;
	private int gems;
	private int exp;
	private int characterType;
	private int challengeStage;
	/** Clock times (ms) of the first play, the last play, the last level-up and the last purchase. */
	private long firstPlayTime;
	private long lastPlayTime;
	private long lastLevelUpTime;
	private long lastBuyTime;
	private final ItemInventory itemInventory = new ItemInventory();
	private final TaskTracker taskTracker = new TaskTracker();
	private final PlaySession playSession = new PlaySession();
	private final EventTimer eventTimer = new EventTimer();
	private final AreaProgress areaProgress = new AreaProgress();
	private final CardDeck cardDeck = new CardDeck();
	private final WeaponHandler weaponHandler = new WeaponHandler();

	public int getGold() {
		return gold;
	}

	public int getGems() {
		return gems;
	}

	/** Adds amount of currency unit (UNIT_GEMS, UNIT_GOLD); other units hold nothing. */
	public void give(int amount, int unit) {
		if (unit == UNIT_GEMS)
			gems += amount;
		else if (unit == UNIT_GOLD)
			gold += amount;
	}

	public void addCoins(long amount) {
		give((int) amount, UNIT_GOLD);
	}

	/** Pays amount of currency unit: 1 when paid, 0 (nothing taken) when short. */
	public int spend(int amount, int unit) {
		if (unit == UNIT_GEMS && gems >= amount)
			gems -= amount;
		else if (unit == UNIT_GOLD && gold >= amount)
			gold -= amount;
		else
			return 0;
		lastBuyTime = Clock.now();
		return 1;
	}

	public int getExp() {
		return exp;
	}

	/** Adds exp; each EXP_PER_LEVEL of it is one level. */
	public void addExp(int amount) {
		exp += amount;
		if (exp / EXP_PER_LEVEL + 1 > level) {
			level = exp / EXP_PER_LEVEL + 1;
			lastLevelUpTime = Clock.now();
		}
	}

	/** Marks a play now (the first one too, for a new player). */
	public void markPlay() {
		lastPlayTime = Clock.now();
		if (firstPlayTime == 0)
			firstPlayTime = lastPlayTime;
	}

	public long getFirstPlayTime() {
		return firstPlayTime;
	}

	public long getLastPlayTime() {
		return lastPlayTime;
	}

	public long getLastLevelUpTime() {
		return lastLevelUpTime;
	}

	public long getLastBuyTime() {
		return lastBuyTime;
	}

	/** The level with how far the exp is into it: 3.25 is a quarter of the way through level 3. */
	public float getLevelPoint() {
		return exp / (float) EXP_PER_LEVEL + 1;
	}

	public int getCharacterType() {
		return characterType;
	}

	/** The stage of a challenge under way; -1 for none. */
	public void setChallengeStage(int challengeStage) {
		this.challengeStage = challengeStage;
	}

	public StaminaManager getStamina() {
		return StaminaManager.getInstance();
	}

	public ItemInventory getItemInventory() {
		return itemInventory;
	}

	public TaskTracker getTaskTracker() {
		return taskTracker;
	}

	public TaskTracker getStats() {
		return getTaskTracker();
	}

	public PlaySession getPlaySession() {
		return playSession;
	}

	public EventTimer getEventTimer() {
		return eventTimer;
	}

	public AreaProgress getAreaProgress() {
		return areaProgress;
	}

	public CardDeck getCardDeck() {
		return cardDeck;
	}

	public CardDeck getCards() {
		return getCardDeck();
	}

	public WeaponHandler getWeaponHandler() {
		return weaponHandler;
	}

	private void clearPlayer() {
		gold = 0;
		gems = 0;
		exp = 0;
		characterType = 0;
		challengeStage = 0;
		firstPlayTime = 0;
		lastPlayTime = 0;
		lastLevelUpTime = 0;
		lastBuyTime = 0;
		StaminaManager.getInstance().clear();
		itemInventory.clear();
		taskTracker.clear();
		playSession.clear();
		eventTimer.clear();
		areaProgress.clear();
		cardDeck.clear();
		weaponHandler.resetWeapons();
		weaponHandler.fillDefaultWeapons();
	}

	/** Bytes of the version 2 part. */
	private int getPlayerSize() {
		return 5 * 4 + 4 * 8 + 3 * 4 + ItemInventory.COUNT * 4 + TaskTracker.size() + 8 + 20
				+ AreaProgress.size() + cardDeck.size() + 8 + weaponHandler.getSerializedSize();
	}

	private void writePlayer(DataBuffer buff) {
		buff.writeInt(gold);
		buff.writeInt(gems);
		buff.writeInt(exp);
		buff.writeInt(characterType);
		buff.writeInt(challengeStage);
		buff.writeLong(firstPlayTime);
		buff.writeLong(lastPlayTime);
		buff.writeLong(lastLevelUpTime);
		buff.writeLong(lastBuyTime);
		StaminaManager.getInstance().write(buff);
		itemInventory.write(buff);
		taskTracker.write(buff);
		playSession.write(buff);
		eventTimer.write(buff);
		areaProgress.write(buff);
		cardDeck.write(buff);
		weaponHandler.write(buff);
	}

	private void readPlayer(DataBuffer buff, int version) {
		gold = buff.readInt();
		gems = buff.readInt();
		exp = buff.readInt();
		characterType = buff.readInt();
		challengeStage = buff.readInt();
		firstPlayTime = buff.readLong();
		lastPlayTime = buff.readLong();
		lastLevelUpTime = buff.readLong();
		lastBuyTime = buff.readLong();
		StaminaManager.getInstance().read(buff);
		itemInventory.read(buff);
		taskTracker.read(buff);
		if (version < 6)
			buff.readPos += 4; // the flags of the four tasks that paid on completion
		playSession.read(buff);
		eventTimer.read(buff);
		areaProgress.read(buff);
		cardDeck.read(buff);
		weaponHandler.read(buff);
	}

	/** Player flags kept while the game runs: the exit prompt was answered; the player signed out. */
	private boolean promptChecked;
	private boolean signedOut;
	/** Membership: the Clock time (ms) it ends (0 none) and the index of the bought item. */
	private long membershipExpireTime;
	private int membershipIndex;
	/** Free draws left in the two gacha slots. */
	private int firstFreeCount;
	private int secondFreeCount;
	/** Draws made so far of each gacha kind (the draw tables pick by them). */
	private int normalGachaCount;
	private int premiumGachaCount;
	private int charGachaCount;
	/** The player's leaderboard ranks (0 none) and the count of ranked players, and whether each
	 * board's ranking reward was claimed. */
	private long survivalRank;
	private long survivalRankTotal;
	private long pvpRank;
	private long pvpRankTotal;
	private boolean survivalClaimed;
	private boolean pvpClaimed;

	/** The membership as the gacha shop reads it: grade 12 + 4 × item index. */
	public class Membership {
		public boolean isActive() {
			return membershipExpireTime > Clock.now();
		}

		public int getGrade() {
			return 12 + 4 * membershipIndex;
		}
	}

	public boolean isPromptChecked() {
		return promptChecked;
	}

	public void setPromptChecked(boolean promptChecked) {
		this.promptChecked = promptChecked;
	}

	public void setSignedOut(boolean signedOut) {
		this.signedOut = signedOut;
	}

	public long getMembershipExpireTime() {
		return membershipExpireTime;
	}

	public void setMembershipExpireTime(long membershipExpireTime) {
		this.membershipExpireTime = membershipExpireTime;
	}

	public long getMembershipExpiry() {
		return getMembershipExpireTime();
	}

	public int getMembershipIndex() {
		return membershipIndex;
	}

	public Membership getMembership() {
		return new Membership();
	}

	public int getFirstFreeCount() {
		return firstFreeCount;
	}

	public int getSecondFreeCount() {
		return secondFreeCount;
	}

	public int getNormalGachaCount() {
		return normalGachaCount;
	}

	public void addNormalGachaCount(int n) {
		normalGachaCount += n;
	}

	public int getPremiumGachaCount() {
		return premiumGachaCount;
	}

	public void addPremiumGachaCount(int n) {
		premiumGachaCount += n;
	}

	public int getCharGachaCount() {
		return charGachaCount;
	}

	public void addCharGachaCount(int n) {
		charGachaCount += n;
	}

	public long getSurvivalRank() {
		return survivalRank;
	}

	public long getSurvivalRankTotal() {
		return survivalRankTotal;
	}

	public long getPvpRank() {
		return pvpRank;
	}

	public long getPvpRankTotal() {
		return pvpRankTotal;
	}

	/**
	 * The player's standing on a ranking (2 survival, else PvP), for its reward: rank (0 none) of
	 * total players.
	 */
	public void setRank(int type, long rank, long total) {
		if (type == 2) {
			survivalRank = rank;
			survivalRankTotal = total;
		} else {
			pvpRank = rank;
			pvpRankTotal = total;
		}
	}

	/** Whether the reward of a ranking (2 survival, else PvP) was claimed; it is claimed once. */
	public boolean isRankClaimed(int type) {
		return type == 2 ? survivalClaimed : pvpClaimed;
	}

	public void setRankClaimed(int type) {
		if (type == 2)
			survivalClaimed = true;
		else
			pvpClaimed = true;
	}

	/** Lets the player state go; the next getInstance starts a new one. */
	public void release() {
		instance = null;
	}

	/** Main-menu state: rank points and the popups due on entering the menu, kept while the game
	 * runs; the rate-the-app answer (0 not asked, 1 declined, 2 rated), the battles played and the
	 * last level-up seen, saved. A level-up is due until setLevelUpPending(false) has seen it. */
	private final com.engine.game.logic.state.rank.RankData rankData = new com.engine.game.logic.state.rank.RankData();
	private boolean attendancePending;
	private boolean attendanceRewardReady;
	private boolean couponPending;
	private boolean noticePending;
	private long levelUpSeenTime;
	private byte ratingState;
	private int playCount;

	/** A badge count of the main menu: rewards ready or entries waiting. */
	public static class Badge {
		private final int count;

		Badge(int count) {
			this.count = count;
		}

		public int getCount() {
			return count;
		}

		public int getPendingCount() {
			return count;
		}
	}

	/** Whether the event popup (attendance) is due: while an event runs. */
	public class EventSchedule {
		public boolean isPopupEnabled() {
			return eventTimer.getEndTime() > Clock.now();
		}
	}

	public com.engine.game.logic.state.rank.RankData getRankData() {
		return rankData;
	}

	/** The badge counts of the main menu, as the mission window's tabs count them: daily and
	 * repeating missions, and achievements, done and not claimed yet; and all of them. */
	public int getSlotCountA() {
		return pointManager.countPendingMissions(true, false);
	}

	public int getSlotCountB() {
		return pointManager.countPendingRewards(true, false);
	}

	public Badge getRewardState() {
		return new Badge(pointManager.getPendingCount());
	}

	/** Mails waiting in the mailbox. */
	public Badge getDailyBoard() {
		return new Badge(mailHandler.getMailCount());
	}

	public EventSchedule getEventSchedule() {
		return new EventSchedule();
	}

	/** The owned weapons in order (indexOf, getIdAt by weapon id). */
	public WeaponHandler getWeaponList() {
		return weaponHandler;
	}

	public boolean isAttendancePending() {
		return attendancePending;
	}

	public void setAttendancePending(boolean pending) {
		attendancePending = pending;
	}

	public boolean isLevelUpPending() {
		return lastLevelUpTime > levelUpSeenTime;
	}

	public void setLevelUpPending(boolean pending) {
		levelUpSeenTime = pending ? 0 : lastLevelUpTime;
	}

	public boolean isCouponPending() {
		return couponPending;
	}

	public void setCouponPending(boolean pending) {
		couponPending = pending;
	}

	public boolean isNoticePending() {
		return noticePending;
	}

	public void setNoticePending(boolean pending) {
		noticePending = pending;
	}

	public int getRatingState() {
		return ratingState;
	}

	public void setRatingState(byte state) {
		ratingState = state;
	}

	public int getPlayCount() {
		return playCount;
	}

	/** A battle of a mode (1 stage, 2 survival, 3 PvP, 4 bonus) was played. */
	public void countPlay(int mode) {
		playCount++;
		if (mode < dailyPlayCount.length) {
			dailyPlayCount[mode]++;
			sessionPlayCount[mode]++;
		}
	}

	/** The cards as the gacha pages read them. */
	public com.app.game.data.store.card.CardStore getCardStore() {
		return new com.app.game.data.store.card.CardStore(getCards());
	}

	/** Uses up a free draw of the first (1) or second (2) gacha; false when none is left. */
	public boolean useFreeDraw(int type) {
		if (type == 1 && firstFreeCount > 0)
			firstFreeCount--;
		else if (type == 2 && secondFreeCount > 0)
			secondFreeCount--;
		else
			return false;
		return true;
	}

	public void setMembershipIndex(int membershipIndex) {
		this.membershipIndex = membershipIndex;
	}

	private final com.engine.game.logic.state.card.CardData cardData = new com.engine.game.logic.state.card.CardData();

	/** The rank card (main menu lower panel). */
	public com.engine.game.logic.state.card.CardData getCardData() {
		return cardData;
	}

	/** The title's daily pass (TitleHandler.processDailyUpdate), saved from version 3 on: the Clock
	 * time of the last day check, the attendance day (1 to 30) and cycle, the days played in a row,
	 * the days started signed out, the coins of the day, the plays of the day by mode (1 stage,
	 * 2 survival, 3 PvP) and the gacha's free draws. The plays of this run are not saved. */
	private static final int SIZE_DAILY = 8 + 5 * 4 + 3 * 4 + 2 * 4;
	private long lastDayCheckTime;
	private int attendanceDay;
	private int attendanceCycle;
	private int daysInRow;
	private int signOutDays;
	private int dailyCoin;
	private final int[] dailyPlayCount = new int[4];
	private final int[] sessionPlayCount = new int[4];

	/** The shop's daily part: each gacha slot gives one free draw a day. */
	public class ShopData {
		public void resetDailyShop() {
			firstFreeCount = 1;
			secondFreeCount = 1;
		}
	}

	public ShopData getShopData() {
		return new ShopData();
	}

	public long getLastDayCheckTime() {
		return lastDayCheckTime;
	}

	public void setLastDayCheckTime(long time) {
		lastDayCheckTime = time;
	}

	public int getUserLevel() {
		return getLevel();
	}

	/** The title's run times are the first and the last play times. */
	public long getFirstRunTime() {
		return firstPlayTime;
	}

	public void setFirstRunTime(long time) {
		firstPlayTime = time;
	}

	public void setLastRunTime(long time) {
		lastPlayTime = time;
	}

	/** A day after the last one played. */
	public void processConsecutiveDay() {
		daysInRow++;
	}

	/** A day or more was missed: the row starts again with today. */
	public void processSkippedDays() {
		daysInRow = 1;
	}

	/** The friends sent a gift today are not kept (the games service's requests name none), so
	 * there is nothing to renew. */
	public void refreshGiftFriends() {
	}

	public void setDailyCoin(int coin) {
		dailyCoin = coin;
	}

	public int getAttendanceDay() {
		return attendanceDay;
	}

	public void setAttendanceDay(int day) {
		attendanceDay = day;
	}

	public void addAttendanceDay(int days) {
		attendanceDay += days;
	}

	public void setAttendanceCycle(int cycle) {
		attendanceCycle = cycle;
	}

	/** The day's reward ready (the title) or claimed: the main menu's attendance popup is due while
	 * it is ready. */
	public void setAttendanceRewardReady(boolean ready) {
		attendanceRewardReady = ready;
		setAttendancePending(ready);
	}

	public int getDailyPlayCount(int mode) {
		return dailyPlayCount[mode];
	}

	public void setDailyPlayCount(int mode, int count) {
		dailyPlayCount[mode] = count;
	}

	public int getSessionPlayCount(int mode) {
		return sessionPlayCount[mode];
	}

	public void setSessionPlayCount(int mode, int count) {
		sessionPlayCount[mode] = count;
	}

	/** The counts of the day: the plays of every mode. */
	public void resetDailyCounters() {
		for (int i = 0; i < dailyPlayCount.length; i++)
			dailyPlayCount[i] = 0;
	}

	/** The flags of the day: the flag table's daily slots. */
	public void resetDailyFlags() {
		for (int i = 0; i < 32; i++)
			flagTable.set(i, false);
	}

	public void addSignOutDays(int days) {
		signOutDays += days;
	}

	public int getSignOutDays() {
		return signOutDays;
	}

	public void setSignOutDays(int days) {
		signOutDays = days;
	}

	/** The version of the player state the game writes, reported by the title as its update version. */
	public float getUpdateVersion() {
		return VERSION;
	}

	/** Starts from the local state when no save was loaded: a new player's. */
	public void load() {
		clear();
	}

	private void clearDaily() {
		lastDayCheckTime = 0;
		attendanceDay = 0;
		attendanceCycle = 0;
		daysInRow = 0;
		signOutDays = 0;
		dailyCoin = 0;
		firstFreeCount = 0;
		secondFreeCount = 0;
		for (int i = 0; i < dailyPlayCount.length; i++) {
			dailyPlayCount[i] = 0;
			sessionPlayCount[i] = 0;
		}
	}

	private void writeDaily(DataBuffer buff) {
		buff.writeLong(lastDayCheckTime);
		buff.writeInt(attendanceDay);
		buff.writeInt(attendanceCycle);
		buff.writeInt(daysInRow);
		buff.writeInt(signOutDays);
		buff.writeInt(dailyCoin);
		for (int i = 1; i <= 3; i++)
			buff.writeInt(dailyPlayCount[i]);
		buff.writeInt(firstFreeCount);
		buff.writeInt(secondFreeCount);
	}

	private void readDaily(DataBuffer buff) {
		lastDayCheckTime = buff.readLong();
		attendanceDay = buff.readInt();
		attendanceCycle = buff.readInt();
		daysInRow = buff.readInt();
		signOutDays = buff.readInt();
		dailyCoin = buff.readInt();
		for (int i = 1; i <= 3; i++)
			dailyPlayCount[i] = buff.readInt();
		firstFreeCount = buff.readInt();
		secondFreeCount = buff.readInt();
	}

	/** The attendance calendar as the reward window lists it: today's prize while its reward is ready. */
	public com.app.game.data.attendance.AttendanceList getAttendance() {
		return new com.app.game.data.attendance.AttendanceList(getAttendanceDay(), attendanceRewardReady);
	}

	/** The missions of the mission service as the reward window reads them. */
	public com.app.game.data.mission.MissionSet getMissions() {
		return new com.app.game.data.mission.MissionSet();
	}

	private final com.core.game.model.service.point.PointManager pointManager =
			new com.core.game.model.service.point.PointManager();

	/** The mission service's records (saved from version 4 on). */
	public com.core.game.model.service.point.PointManager getPointManager() {
		return pointManager;
	}

	public com.core.game.model.service.point.PointManager getMissionData() {
		return pointManager;
	}
}
