package com.b.l.b.b.j;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.games.ConnectionListener;
import app.games.GamesManager;

import com.app.play.model.user.StaminaManager;
import com.app.play.model.user.card.CardData;
import com.app.util.HitTest;
import com.c.b.d.FileStorage;
import com.engine.play.model.data.GameData;
import com.evvolia.bloodyisland.GameHost;
import com.evvolia.bloodyisland.main.etc.notification.EventAlarmSchedule;
import com.game.logic.data.user.weapon.WeaponData;
import com.game.logic.data.user.weapon.WeaponHandler;

/**
 * Saving and loading the player's state: the two alternating slot files, the cloud slots while
 * signed in, missing or broken files, and every part of the state read back.
 */
@RunWith(RobolectricTestRunner.class)
public class DataStoreHandlerTest {
	private DataStoreHandler store;
	private GamesManager games;
	private GameData data;

	@Before
	public void setUp() {
		Activity activity = GameHost.offline();
		store = DataStoreHandler.getInstance();
		games = GamesManager.getInstance(activity);
		data = GameData.getInstance();
		data.clear();
	}

	@After
	public void tearDown() {
		games.destroy(); // signed out and let go, as when the activity is gone
	}

	@Test
	public void savedGameLoadsNewestSave() throws Exception {
		signIn();
		String slot1 = store.buildFileName(games.getPlayerId(), 1);
		String slot2 = store.buildFileName(games.getPlayerId(), 2);

		setProgress(2, 1, 2);
		assertEquals(1, save());
		setProgress(2, 1, 5);
		assertEquals(1, save());
		assertTrue(DataStoreHandler.readSaveNumber(DataStoreHandler.readFile(slot2))
				> DataStoreHandler.readSaveNumber(DataStoreHandler.readFile(slot1)));

		// Signed out, the save goes over the older slot of the same player and keeps the state.
		games.getClient().getApiClient().disconnect();
		setProgress(3, 1, 7);
		assertEquals(1, save());
		assertEquals(7, data.getStageInfo().getStage());
		data.clear();
		assertEquals(1, load());
		assertEquals(3, data.getLevel());
		assertEquals(7, data.getStageInfo().getStage());

		// Signed in again with the local files gone, the newest cloud slot comes back.
		signIn();
		FileStorage.delete(slot1);
		FileStorage.delete(slot2);
		data.clear();
		assertEquals(1, load());
		assertEquals(2, data.getLevel());
		assertEquals(5, data.getStageInfo().getStage());
	}

	@Test
	public void signedOutSaveBesideAnotherPlayersFileStaysTheNewest() throws Exception {
		signIn();
		setProgress(2, 1, 5);
		assertEquals(1, save());
		assertEquals(1, save());
		byte[] older = DataStoreHandler.readFile(store.buildFileName(games.getPlayerId(), 1));
		FileStorage.write("bi_q_1.sav", older, older.length);

		// Signed out with no stored id, the slot files are compared to find the player; the save
		// is still numbered after the state's own, so it loads back over the other slot.
		games.getClient().getApiClient().disconnect();
		data.give(300, GameData.UNIT_GOLD);
		int gold = data.getGold();
		assertEquals(1, save());
		data.clear();
		assertEquals(1, load());
		assertEquals(gold, data.getGold());
	}

	@Test
	public void missingOrBrokenFilesAreSkipped() throws Exception {
		assertEquals(0, load());

		// Without a player id the save goes to unknown_bi.sav, which a load takes and removes.
		setProgress(4, 2, 1);
		assertEquals(1, save());
		byte[] good = DataStoreHandler.readFile("unknown_bi.sav");
		data.clear();
		assertEquals(1, load());
		assertEquals(2, data.getStageInfo().getArea());
		assertEquals(0, FileStorage.getLength("unknown_bi.sav"));

		// A newer slot whose encrypted part is damaged loses to the intact one.
		byte[] damaged = good.clone();
		HitTest.writeLong(damaged, 99, 0);
		damaged[8] ^= 0x55;
		FileStorage.write("bi_p_1.sav", good, good.length);
		FileStorage.write("bi_p_2.sav", damaged, damaged.length);
		data.clear();
		assertEquals(1, load());
		assertEquals(4, data.getLevel());

		// Only a damaged slot and one cut short: nothing is restored.
		FileStorage.write("bi_p_1.sav", damaged, damaged.length);
		FileStorage.write("bi_p_2.sav", good, 5);
		assertEquals(0, load());
		assertEquals(0, data.getLevel());
	}

	@Test
	public void everyPartOfThePlayersStateReadsBack() throws Exception {
		data.addExp(250); // a level-up, whose window is seen
		data.setLevelUpPending(false);
		data.setLevel(3);
		data.give(700, GameData.UNIT_GOLD);
		data.give(40, GameData.UNIT_GEMS);
		StaminaManager.getInstance().use(1);
		data.getItemInventory().add(5, 2);
		data.getTaskTracker().addProgress(19, 2, false);
		data.getAreaProgress().clearStage(0, 0, true);
		data.getCardDeck().add(new CardData(33, 101, 4));
		WeaponData m16 = data.getWeaponHandler().getWeaponById(2);
		m16.setState(3);
		m16.setLevel(5);
		m16.promoteClass();
		data.getWeaponHandler().getWeaponById(1).setEquipped(false);
		data.getWeaponHandler().swapRight(0, 19); // weapon 1 first in the equip order
		data.getMailHandler().addMail(4, 1, 7, 102, 3, "친구", 0L);
		data.markPlay();
		long played = data.getLastPlayTime();
		data.setMembershipExpireTime(1234567890L);
		data.setMembershipIndex(2);
		data.getFlagTable().set(EventAlarmSchedule.ALARM_IDS[0], true); // the 09:00 mails handed out
		data.setAttendanceRewardReady(true);
		data.setRank(3, 4, 10); // 4th of 10 on the PvP board
		data.setRankClaimed(3);
		data.setRatingState((byte) 1); // the rate prompt declined
		data.countPlay(1);
		assertEquals(1, save());

		data.clear();
		assertEquals(1, load());
		assertEquals(3, data.getLevel());
		assertEquals(700, data.getGold());
		assertEquals(40, data.getGems());
		assertEquals(250, data.getExp());
		assertEquals(StaminaManager.MAX - 1, data.getStamina().getValue());
		assertEquals(2, data.getItemInventory().getCount(5));
		assertEquals(2, data.getTaskTracker().getProgress(19));
		assertEquals(1, data.getAreaProgress().getStage(0, 0).getType());
		assertEquals(4, data.getCardDeck().getCard(33).getLevel());
		WeaponHandler weapons = data.getWeaponHandler();
		assertEquals(3, weapons.getWeaponById(2).getState());
		assertEquals(5, weapons.getWeaponById(2).getLevel());
		assertEquals(101, weapons.getWeaponById(2).getClassLevel());
		assertFalse(weapons.getWeaponById(1).isEquipped());
		assertEquals(1, weapons.findWeaponIdByUniqueId(0));
		assertEquals("친구", data.getMailHandler().getMail(0).getSenderName());
		assertEquals(3, data.getMailHandler().getMail(0).getRewardCardLevel());
		assertEquals(played, data.getLastPlayTime());
		assertEquals(1234567890L, data.getMembershipExpireTime());
		assertEquals(2, data.getMembershipIndex());
		assertTrue(data.getFlagTable().isSet(EventAlarmSchedule.ALARM_IDS[0]));
		assertTrue(data.isAttendancePending());
		assertEquals(4, data.getPvpRank());
		assertTrue(data.isRankClaimed(3));
		assertFalse(data.isLevelUpPending());
		assertEquals(1, data.getRatingState());
		assertEquals(1, data.getPlayCount());
	}

	private void setProgress(int level, int area, int stage) {
		data.setLevel(level);
		data.getStageInfo().setArea(area);
		data.getStageInfo().setStage(stage);
	}

	private void signIn() throws Exception {
		final AtomicReference<Integer> result = new AtomicReference<Integer>();
		games.signIn(new ConnectionListener() {
			@Override
			public void onSignInFailed() {
				result.set(0);
			}

			@Override
			public void onSignInSucceeded() {
				result.set(1);
			}
		});
		assertEquals(1, waitFor(result));
	}

	private int save() throws Exception {
		final AtomicReference<Integer> result = new AtomicReference<Integer>();
		store.save(flag -> result.set(flag));
		return waitFor(result);
	}

	private int load() throws Exception {
		final AtomicReference<Integer> result = new AtomicReference<Integer>();
		store.load(flag -> result.set(flag));
		return waitFor(result);
	}

	/** Runs the main looper until the result arrives; cloud work runs on a background thread. */
	private static int waitFor(AtomicReference<Integer> result) throws InterruptedException {
		for (int i = 0; i < 1000 && result.get() == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
		return result.get();
	}
}
