/*
 * Runs the title screen's startup as a state machine that its owner advances by calling step()
 * once per frame. Each state does its work once, guarded by stepDone, and then either moves on by
 * itself or waits for an asynchronous callback from the sign-in manager or the data store, which
 * calls setState. The order is: set the clock, decide whether to sign in, load save data, collect
 * gifts and read stage, survival and PvP rankings (skipped when not signed in), apply the daily
 * update, save, then deliver owned purchases and tell the listener to launch. The load decision
 * and failures reach the TitleListener as action codes.
 */
package com.evvolia.bloodyisland.page.pages.title;

import android.app.Activity;

import app.games.ConnectionListener;
import app.games.GamesManager;
import app.games.PvPRankingListener;
import app.games.GiftListener;
import app.games.StageRankingListener;
import app.games.SurvivalRankingListener;

import com.app.util.Clock;
import com.app.util.DateUtil;
import com.app.util.Log2;
import com.app.util.MiscUtil;
import com.app.util.ProgressBarManager;
import com.engine.game.model.data.FloatUtil;
import com.engine.play.model.data.GameData;
import com.game.logic.charge.data.table.ChargeData;
import com.game.logic.model.data.mail.MailHandler;
import com.b.l.b.b.i.RewardData;
import com.b.l.b.b.j.DataStoreHandler;
import com.b.l.b.b.j.LoadCallback;
import com.b.l.b.b.j.SaveCallback;
import com.engine.game.resource.TextTable;
import com.app.game.resource.TextUtil;
import com.evvolia.base.BaseActivity;
import com.evvolia.bloodyisland.analytics.AnalyticsEvents;
import com.evvolia.bloodyisland.analytics.ToastAnalyticsTracker;
import com.evvolia.bloodyisland.main.etc.FileFlags;
import com.evvolia.bloodyisland.main.etc.notification.EventAlarmSchedule;
import com.evvolia.bloodyisland.notice.NoticeSender;
import com.evvolia.bloodyisland.page.PageHandler;

/**
 * Drives the title sequence one state per step() call: clock, sign-in check, data load, gifts,
 * rankings, daily update, save, launch. Async callbacks move it on through setState.
 */
public class TitleHandler 
	implements ConnectionListener, GiftListener, PvPRankingListener, StageRankingListener, SurvivalRankingListener, 
		LoadCallback, SaveCallback {
		
	private final String tag = "TitleHandler";
	private final int kind = 2;

	static final int STATE_INIT						= 2;
	static final int STATE_CHECK_TITLE_LOGIN 		= 3;
	static final int STATE_SIGN_IN 					= 4;
	static final int STATE_RECEIVE_GIFT				= 5;
	static final int STATE_READ_RANKING				= 6;
	static final int STATE_DAILY_UPDATE				= 7;
	static final int STATE_SAVE_SAVEDATA			= 8;
	static final int STATE_GAME_START				= 9;
	
	private TitleListener listener;
	private GamesManager signInManager;
	private Activity activity;
	private int state;
	private int retryCount;
	/**
	 * 0 while the current state's work has not run yet; set to 1 on the first step() so later
	 * frames only wait for a callback. setState puts it back to 0.
	 */
	private int stepDone;

	public TitleHandler(TitleListener listener) {
		Log2.debug("@@@", "TitleHandler()");
		
		this.listener = listener;
		this.retryCount = 0;

		signInManager = GamesManager.getExistingInstance();

		activity = PageHandler.getInstance().getActivity();
	}

	/**
	 * Clears the connection listener so later sign-in results no longer reach this handler; the
	 * listener null checks elsewhere cover callbacks that arrive after release.
	 */
	public void release() {
		listener = null;
		if(signInManager != null) {
			signInManager.setConnectionListener(null);
			signInManager = null;
		}
		activity = null;
	}

	/**
	 * Called by step() and by the async callbacks; resetting stepDone lets the new state's work
	 * run on the next step().
	 */
	public void setState(int iState) {
		state = iState;
		stepDone = 0;
		Log2.debug("@@@", "TitleHandler =================================");
		Log2.debug("@@@", "TitleHandler setState() : iState = " + state);
	}

	public void step() {	
	
		// No state advances until the progress bar is active; a step() that finds it inactive only
		// starts it, so the state's work runs at the earliest on the following call.
		if (ProgressBarManager.getInstance().isActive() == false) {
			ProgressBarManager.getInstance().startProgress();
			return;
		}		
		
		switch(state) {
		case STATE_INIT:
			if( stepDone == 0 ) {
				stepDone = 1;
				
				// Sets the game clock from Seoul time, so later Clock.now() reads, such as the day
				// difference in processDailyUpdate, count from that value.
				Clock.setTime(DateUtil.currentSeoulMillis());
				
				setState(STATE_CHECK_TITLE_LOGIN);
			}
			break;
			
		case STATE_CHECK_TITLE_LOGIN:
			if( stepDone == 0 ) {
				stepDone = 1;

				boolean signout_check = FileFlags.fileExists(activity, "signout.dat");				
								
				Log2.debug("@LOG@", "#### CHECK_TITLE_LOGIN = " + true + " ####");
				Log2.debug("@LOG@", "#### isConnected = " + MiscUtil.isNetworkConnected(activity) + " ####");
				Log2.debug("@LOG@", "#### signout_check = " + signout_check + " ####");
				
				// Sign-in is tried only with a network and no signout.dat; otherwise loading goes
				// ahead without it and TitlePage answers TITLE_ACTION_LOAD by setting
				// STATE_SIGN_IN.
				if( MiscUtil.isNetworkConnected(activity) == true && signout_check == false) {
					// When already signed in, onSignInSucceeded() is called directly, which sends
					// TITLE_ACTION_LOAD and deletes signout.dat.
					if( signInManager.isSignedIn() == false ) {
						signInManager.signIn(this);
					} else onSignInSucceeded();
				} else {
					if(listener != null) {
						listener.onTitleAction(TitleListener.TITLE_ACTION_LOAD);
					}
				}
			}
			break;
			
		case STATE_SIGN_IN:
			if( stepDone == 0 ) {
				stepDone = 1;
				// Async load; onStatus picks the next state from its result code.
				DataStoreHandler.getInstance().load(this);
			}
			break;

		case STATE_RECEIVE_GIFT:
			if( stepDone == 0 ) {
				// Gifts and rankings are read only when signed in; otherwise both states fall
				// through to the next one within this same step() call.
				stepDone = 1;
				if( signInManager.isSignedIn() ) {
					if(signInManager != null) {
						signInManager.loadGifts(this);
					}
					break;
				}
				// Reached only when not signed in; when signed in, onGiftsLoaded moves on instead.
				setState(STATE_READ_RANKING);
			}
			break;

		case STATE_READ_RANKING:
			if( stepDone == 0 ) {
				stepDone = 1;
				// Starts a chain of callbacks: stage ranking, then survival, then PvP, whose
				// callback moves to STATE_DAILY_UPDATE.
				if( signInManager.isSignedIn() ) {
					signInManager.loadStageRanking(this);
					break;
				}
				setState(STATE_DAILY_UPDATE);
			}
			break;

		case STATE_DAILY_UPDATE:
			if( stepDone == 0 ) {
				stepDone = 1;
				processDailyUpdate();
			}
			break;

		case STATE_SAVE_SAVEDATA:
			if (stepDone == 0) {
				stepDone = 1;
				Log2.debug("@@@", "TitleHandler - STATE_SAVE_SAVEDATA");
				DataStoreHandler.getInstance().save(this);
			}
			break;
		case STATE_GAME_START:
			if( stepDone == 0 ) {
				// stepDone keeps a second frame in this state from delivering purchases or
				// launching again.
				stepDone = 1;
				// The save is loaded: the purchases the store still holds are delivered into it.
				((BaseActivity) activity).deliverOwned();
				if(listener != null) {
					listener.onTitleAction(TitleListener.TITLE_ACTION_LAUNCH);
				}
			}
			break;
		}
	}

	@Override
	public void onPvPRankingLoaded(boolean success) {
		// Moves on whether or not the PvP load succeeded.
		setState(STATE_DAILY_UPDATE);
	}

	@Override
	public void onStageRankingLoaded() {
		signInManager.loadSurvivalRanking(this);
	}
	
	@Override
	public void onSurvivalRankingLoaded() {
		signInManager.loadPvPRanking(this);
	}

	@Override
	public void onSignInFailed() {
		Log2.debug("@LOG@", "0605 onSignInFailed()");
		
		// Loading is triggered only while still checking login, so a sign-in result that arrives
		// in a later state does not restart the load.
		if( state == STATE_CHECK_TITLE_LOGIN ) {
			if(listener != null) {
				listener.onTitleAction(TitleListener.TITLE_ACTION_LOAD);
			}
		}
		
		// While this file exists, the next STATE_CHECK_TITLE_LOGIN skips sign-in. onSignInSucceeded
		// removes it.
		FileFlags.createFile(activity, "signout.dat");
	}

	@Override
	public void onSignInSucceeded() {
		Log2.debug("@LOG@", "0605 onSignInSucceeded()");
		
		if( state == STATE_CHECK_TITLE_LOGIN ) {
			if(listener != null) {
				listener.onTitleAction(TitleListener.TITLE_ACTION_LOAD);
			}
		}
		
		FileFlags.deleteFile(activity, "signout.dat");
	}

	/**
	 * Runs once per title start. The daily block runs when at least one calendar day has passed
	 * since the last check; the session counts, play-time logs, alarm check, notice and move to
	 * STATE_SAVE_SAVEDATA run every time.
	 */
	private void processDailyUpdate() {

		final GameData g = GameData.getInstance();

		int diff_day;
		EventAlarmSchedule eventAlarmSchedule = new EventAlarmSchedule();
		
		// A last check time of 0 or less means no earlier check was stored, so it counts as one
		// new day and takes the consecutive-day path.
		if (g.getLastDayCheckTime() > 0)
			diff_day = DateUtil.daysBetween(g.getLastDayCheckTime(), Clock.now());
		else {
			diff_day = 1;

			ToastAnalyticsTracker.traceLevelUp(g.getUserLevel());
		}
			
		Log2.debug("@@@", "*******************");
		Log2.debug("@@@", "diff_day = " + diff_day + ",  " + g.getLastDayCheckTime() + ", " + Clock.now());
		
		// Stored before the checks below, so a second start on the same day gets diff_day 0 and
		// skips the daily block.
		g.setLastDayCheckTime(Clock.now());

		if( diff_day >= 1 ) {
			// 새로운 날이 되면 할 것들을 이곳에 추가해 준다...
			g.getMissionData().resetDailyMissions();
			g.getShopData().resetDailyShop();

			// 최근에 선물을 보낸 친구 정보들을 갱신한다.
			g.refreshGiftFriends();
			
			// Example: last check yesterday gives 1 and processConsecutiveDay; three days ago
			// gives 3 and processSkippedDays.
			if (1 == diff_day) {
				g.processConsecutiveDay();
			} else if (1 < diff_day) {
				g.processSkippedDays();
			}

			// 일일 아이템을 등록
			g.getMailHandler().addSystemMail(20, 10, 26, (long)2 * 24*60*60*1000);
			
			// 일일 지급 코인을 등록한다.
			g.setDailyCoin(10);

			// 멤버십 정보 조사해서 그에 해당하는 멤버십 혜택 메일 지급 및 멤버십 만료자 처리
			if ( 0 != g.getMembershipExpireTime() ) {		// 멤버십에 가입한 사용자만				
				if ( g.getMembershipExpireTime() > Clock.now() ) {	// 멤버십 구독 기간 유효한 경우

					final int nMembershipIndex = g.getMembershipIndex();
					Log2.debug("TitleHandler", "0905 getMembershipIndex() = " + nMembershipIndex);
					// Each membership mail expires in (long)2*24*60*60*1000 = 172,800,000 ms, two
					// days; the leading cast makes the product long.
					g.getMailHandler().addSystemMail(2, ChargeData.bonusCoins(nMembershipIndex), 1, (long)2 * 24*60*60*1000);		
					
					g.getMailHandler().addSystemMail(20, ChargeData.bonusGems(nMembershipIndex), 1, (long)2 * 24*60*60*1000);
					
					if ( ChargeData.bonusPoints(nMembershipIndex) > 0 )
						g.getMailHandler().addSystemMail(3, ChargeData.bonusPoints(nMembershipIndex), 1, (long)2 * 24*60*60*1000);		
					
					// Whole days left, rounded down: 20 hours left gives 0, so the membership is
					// ended now instead of on the next day's update.
					final long nMinus = ( g.getMembershipExpireTime() - Clock.now() ) / (1000*60*60*24);
					
					if ( nMinus <= 0 ) {
						g.setMembershipExpireTime(0);
					}
				}
			}

			
			// 첫 구동 시간을 갱신한다.
			if( g.getFirstRunTime() <= 0 ) {
				g.setFirstRunTime(Clock.now());
			}
			
			// After this reset the day is below 30, so the block below marks the reward ready and
			// counts the day: at day 30 the cycle becomes 1, then the day goes 0 to 1.
			if( g.getAttendanceDay() >= 30 ) {
				g.setAttendanceCycle(1);
				g.setAttendanceDay(0);
			}
			
			if( g.getAttendanceDay() < 30 ) {
				g.setAttendanceRewardReady(true);
				g.addAttendanceDay(1);
			}
			
			AnalyticsEvents.logDailyPlayCount(g.getDailyPlayCount(1),
			                                  g.getDailyPlayCount(2),
			                                  g.getDailyPlayCount(3));
											  
			g.setDailyPlayCount(1, 0);
			g.setDailyPlayCount(2, 0);
			g.resetDailyCounters();
			g.resetDailyFlags();
			
			eventAlarmSchedule.resetAll();

			// 로그인 하지 않고 플레이 일수 늘어나는 부분 처리
			if(FileFlags.fileExists(this.activity, "signout.dat"))
			{
				// One day is counted for each new day on which signout.dat still exists; at 3 the
				// count resets and the file is removed, so the next STATE_CHECK_TITLE_LOGIN tries
				// sign-in again.
				g.addSignOutDays(1);
				// 3일이상 로그인 하지 않으면
				if (3 <= g.getSignOutDays()) {
					g.setSignOutDays(0);
					FileFlags.deleteFile(this.activity, "signout.dat");
				}
			}
		}
																					   
		// Session counts are logged and reset on every start, not only on a new day.
		AnalyticsEvents.logOncePlayCount(g.getSessionPlayCount(1),
		                                 g.getSessionPlayCount(2),
		                                 g.getSessionPlayCount(3));
		                                 
		g.setSessionPlayCount(1, 0);
		g.setSessionPlayCount(2, 0);

		// 구동 날자 기록
		AnalyticsEvents.logAppPlayDate();			
		g.setLastRunTime(Clock.now());

		// 구동 시간 기록
		AnalyticsEvents.logAppPlayTime(DateUtil.getHour(Clock.now()));		
		
		eventAlarmSchedule.checkAndSchedule();
		float currentUpdateVersion = GameData.getInstance().getUpdateVersion();

		NoticeSender sender = new NoticeSender();
		sender.send(FloatUtil.format(currentUpdateVersion));
		// Saving follows the daily update so the changes above are written; onSaved then decides
		// whether to launch.
		setState(STATE_SAVE_SAVEDATA);
	}
	
	// LoadCallback, 세이브 데이터 로드가 끝나면 호출된다.
	@Override
	public void onStatus(int value) {
		Log2.debug("@@@", "test onLoadData() : result = " + value);
		
		// 0 loads GameData first and then goes to gifts; a positive result goes to gifts without
		// that call; a negative one reports TITLE_ACTION_LOAD_FAIL.
		if( value == 0 ) {
			startLoad();
		} else
			if( value > 0 ) {
			setState(STATE_RECEIVE_GIFT);
		} else {
			if (null != listener) {
				listener.onTitleAction(TitleListener.TITLE_ACTION_LOAD_FAIL);
			}
		}
	}

	/**
	 * Also called by TitlePage when the user confirms dialog 3 or 5.
	 */
	public void startLoad() {
		GameData.getInstance().load();
		setState(STATE_RECEIVE_GIFT);	
	}

	public void startSignIn() {
		setState(STATE_SIGN_IN);
	}
																				

	@Override
	public void onSaved(int iResult) {		
		Log2.debug("TitleHandler", "onSaveData() : result = " + iResult);
		
		// Only a positive result launches; 0 or a negative one reports TITLE_ACTION_LOAD_FAIL.
		if (iResult > 0) { 
			setState(STATE_GAME_START);
		} else {
			if(listener != null) {
				listener.onTitleAction(TitleListener.TITLE_ACTION_LOAD_FAIL);
			}
		}
	}

	@Override
	public void onGift(byte[] data, String sender_name, long timestamp) {
	
		Log2.debug("TitleHandler", "google google onRecvGift() : sender_name = " + sender_name + ", " + timestamp);
		
		// Called once for each received gift; the reward is decoded from the gift bytes and added
		// as a mail.
		RewardData r = new RewardData();
		r.fromBytes(data);
		r.logValues("TitleHandler");

		MailHandler m = GameData.getInstance().getMailHandler();
		// The sender text joins a table text, the sender's name and the item name of the reward
		// type.
		String sSender = TextUtil.join(TextUtil.join(TextTable.getText(11, 0), 0, sender_name), 0, TextTable.getItemName(r.getRewardType()));
		
		m.addMail(r.getRewardType(), r.getRewardCount(), r.getRewardCardType(), r.getRewardCardClassLevel(), r.getRewardCardLevel(), sSender, 0);		
	}
	
	@Override
	// 전체적으로 몇번의 선물데이터를 받았는지 알려준다.
	// 전체적으로 받을 선물들을 받고난 후 호출된다.
	public void onGiftsLoaded(int count) {
		Log2.debug("@@@", "google onFinishGiftData() : count = " + count);
		// The gifts are deleted from the service once all of them have been turned into mails
		// here, then ranking reading begins.
		if (signInManager != null) {
			signInManager.deleteGifts();
		}
		setState(STATE_READ_RANKING);
	}	
}
