/*
 * Decides which popups open over the main menu, then fills in each window, handles its buttons and
 * back key, and handles the network reply. Each popup is opened with a type id that comes back as
 * the window id. onWindowReady switches on that id to set the window up, and onResult and onBack
 * switch on it to act. Static flags outlive each scheduler instance, so startup popups open only
 * once until resetFlags clears them, while the daily checks run on every call. A confirmed bonus
 * sends a RewardAction, and its reply reaches onNetworkResult through this object.
 */
package com.evvolia.bloodyisland.page.pages.mainmenu;

import android.app.Activity;

import app.games.GamesClient;
import app.games.GamesManager;
import network.NetworkListener;
import network.NetworkManager;
import network.result.NetworkResult;
import com.game.menu.image.GlobalImageMenu;
import com.engine.game.resource.ChargeIcon;
import com.engine.game.resource.SoundIds;
import com.engine.game.resource.StringTable;
import com.engine.play.model.data.GameData;
import com.b.l.b.b.i.RewardData;
import com.b.l.b.b.j.DataStoreHandler;
import com.engine.game.sound.SoundPlayer;
import com.b.d.Releasable;
import com.app.sprite.CellList;
import com.app.sprite.Entity;
import com.app.util.Log2;
import com.app.util.MiscUtil;
import com.evvolia.bloodyisland.analytics.ToastAnalyticsTracker;
import com.evvolia.bloodyisland.main.MainActivity;
import com.evvolia.bloodyisland.net.action.RewardAction;
import com.evvolia.bloodyisland.page.PageHandler;
import com.evvolia.bloodyisland.page.pages.dialog.AttendanceWindow;
import com.evvolia.bloodyisland.page.pages.dialog.BackListener;
import com.evvolia.bloodyisland.page.pages.dialog.BaseWindow;
import com.evvolia.bloodyisland.page.pages.dialog.ConfirmWindow;
import com.evvolia.bloodyisland.page.pages.dialog.DialogCallback;
import com.evvolia.bloodyisland.page.pages.dialog.OkCancelWindow;
import com.evvolia.bloodyisland.page.pages.dialog.OkWindow;
import com.evvolia.bloodyisland.page.pages.popup.PopupWindowListener;
import com.evvolia.bloodyisland.page.pages.ranking.RankingWindow;
import com.evvolia.bloodyisland.promo.PromoPopup;

public class MainMenuPopupScheduler implements NetworkListener, PopupWindowListener,
        BackListener, DialogCallback {
    /**
     * Log tag for the window-ready trace and the attendance open.
     */
    private final String tag = "MainMenuPopupWindowScheduler";

    /**
     * Popup type ids are passed to openPageWithListener and read back through the window id, so
     * each value must stay distinct and match its case in onWindowReady and onResult.
     */
    private final int popupTypeBonus = 1;
    private final int popupTypeAttendance = 3;
    private final int popupTypeDaily = 5;
    private final int popupTypeEvent = 6;
    private final int popupTypeRanking = 7;
    private final int popupTypeCoupon = 8;
    private final int popupTypeNotice = 9;
    private final int popupTypeSale = 10;

    /**
     * Static, so the value survives a rebuilt MainMenus and its new scheduler; resetFlags sets it
     * back so the next showScheduledPopups runs the startup popups again.
     */
    private static boolean initialPopupsShown;
    private static boolean rewardPopupShown;
    /**
     * Set from outside through setAlarmPending; showDailyPopups reads it once and then clears it.
     */
    private static boolean alarmPopupPending;

    private PageHandler page;
    private Activity activity;
    private GameData gameData;

    public MainMenuPopupScheduler() {
        page = PageHandler.getInstance();
        activity = page.getActivity();
        gameData = GameData.getInstance();
    }

    /**
     * Drops the page, activity and game data references; MainMenus.close calls this before it
     * discards the scheduler.
     */
    public void release() {
        activity = null;
        page = null;
        gameData = null;
    }

    public static void resetFlags() {
        MainMenuPopupScheduler.initialPopupsShown = false;
        MainMenuPopupScheduler.rewardPopupShown = false;
        MainMenuPopupScheduler.alarmPopupPending = false;
    }

    public static void setAlarmPending(boolean pending) {
        alarmPopupPending = pending;
    }

    /** PageHandler's names: clearAll as resetFlags, setBlocked as setAlarmPending, enable as
     * showScheduledPopups and enableFromTitle as showRewardPopup. */
    public static void clearAll() {
        resetFlags();
    }

    public static void setBlocked(boolean blocked) {
        setAlarmPending(blocked);
    }

    public void enable(int index) {
        showScheduledPopups(index);
    }

    public void enableFromTitle(int index) {
        showRewardPopup(index);
    }

    /**
     * Startup popups run only on the first call after resetFlags, and daily popups run on every
     * call; two calls therefore give one startup pass and two daily passes.
     */
    public void showScheduledPopups(int index) {
        if (!initialPopupsShown) {
            initialPopupsShown = true;
            showStartupPopups(index);
        }
        showDailyPopups(index);
    }

    private void showStartupPopups(int index) {
        // The event schedule popup uses the attendance type, so onWindowReady selects entry 0 of
        // its AttendanceWindow.
        if (gameData.getEventSchedule().isPopupEnabled()
                && page != null) {
            page.openPageWithListener(index, 10036, popupTypeAttendance, null, this);
        }
        // Attendance Popup
        if (gameData.isAttendancePending()) {
            // The flag is cleared before the page check, so the attendance popup is consumed even
            // when no page is available to show it.
            gameData.setAttendancePending(false);
            if (page != null) {
                Log2.log(tag, "WINDOW_ATTENDANCE");
                // Opened with the event type, which has no case in onWindowReady, so the window is
                // left as the page built it.
                page.openPageWithListener(index, 10068, popupTypeEvent, null,
                        this);
            }
        }
        PromoPopup helper = new PromoPopup();
        if (helper != null) {
            // The promo popup is prepared and shown once per startup pass.
            helper.prepare();
            helper.show();
        }
    }

    private void showDailyPopups(int index) {
        // Level Up
        if (gameData.isLevelUpPending()) {
            if (page != null) {
                page.openPage(index, 10027);
                ToastAnalyticsTracker.traceLevelUp(gameData.getLevel());
            }
            // Cleared whether or not the level-up page opened; the analytics event is only sent
            // when it did.
            gameData.setLevelUpPending(false);
        }
        // Pending item results are sent on every daily pass, before the coupon and notice checks.
        page.sendPendingItemResults();
        if (gameData.isCouponPending()) {
            gameData.setCouponPending(false);
            if (page != null) {
                // Coupon and notice both open page 10073; their types make onWindowReady select
                // tab 2 or tab 3 of the RankingWindow.
                page.openPageWithListener(index, 10073, popupTypeCoupon, null,
                        this);
            }
        }

        if (gameData.isNoticePending()) {
            gameData.setNoticePending(false);
            if (page != null) {
                page.openPageWithListener(index, 10073, popupTypeNotice, null,
                        this);
            }
        }
        // Because && binds tighter than ||, the rating prompt opens when an alarm is pending with
        // rating state 0 at level 3, or at rating state 1 whenever the play count modulo 20 is 19
        // (39 gives 19), with or without an alarm.
        if (alarmPopupPending
                && gameData.getRatingState() == 0 && gameData
                .getLevel() == 3 || gameData.getRatingState() == 1
                && gameData.getPlayCount() % 20 == 19) {
            page.openPageWithListener(index, 10048, popupTypeRanking, null,
                    this);
        }

        Log2.log("TEST", "doMenu() : EventAlarmHandler");

        // Cleared on every pass, so an alarm-gated prompt needs a fresh setAlarmPending(true)
        // before the next call.
        alarmPopupPending = false;
    }

    public void showRewardPopup(int index) {
        GamesManager gs = GamesManager.getExistingInstance();
        GamesClient gc = gs.getClient();
        // The sale popup opens when the device has no network, or when the games client is neither
        // connected nor connecting; with the network up and the client connected or connecting,
        // nothing opens.
        if (!MiscUtil.isNetworkConnected(activity) || !gc.isConnected() && !gc.isConnecting()) {
            rewardPopupShown = true;
            page.openPageWithListener(index, 10049, popupTypeSale, null,
                    this);
        }
    }

    // OK, Cancel Listener>>>

    @Override
    public void onWindowReady(Entity window, int id, Releasable data) {
        Log2.log(tag, "onCreatePopupWindow() : id = " + id);
        // A window that failed to build is skipped before any cast or setup.
        if (window == null) {
            return;
        }
        switch (id) {
            case popupTypeBonus: {
                RewardData rewardData = (RewardData) data;
                // The reward count is formatted into the bonus text.
                String desc = String.format(StringTable.get(6, 37),
                        rewardData.getRewardCount());
                int rewardType = rewardData.getRewardType();
                CellList cells = new CellList(2);
                int iconSize = 40;
                // Reward type 2 uses a 60 px icon and all other types 40 px; ChargeIcon turns that
                // size into the cell's width and height.
                if (rewardType == 2) {
                    iconSize = 60;
                }
                cells.add(GlobalImageMenu.chargeImages[ChargeIcon.imageIndex(rewardType)],
                        ChargeIcon.width(rewardType, iconSize), ChargeIcon.height(rewardType, iconSize));
                ((OkWindow) window).addImage(GlobalImageMenu.buffWindowImages[26], 99, 38,
                        441, 49, 0, 0xff);
                ((OkWindow) window).addText(desc, 25, 140, 588, 430, 17, 0x5ed8db,
                        30, cells);
                ((OkWindow) window).setPopup(rewardData);
                ((OkWindow) window).setCloseListener(this);
                ((OkWindow) window).setBackListener(this);
            }
            break;
            case popupTypeAttendance: {
                AttendanceWindow attendanceWindow = (AttendanceWindow) window;
                attendanceWindow.setSelected(0);
            }
            break;
            case popupTypeDaily: {
                ConfirmWindow dailyWindow = (ConfirmWindow) window;
                dailyWindow.setSelected(0);
                break;
            }
            case popupTypeRanking: {
                // The app title fills both placeholders of the rating prompt text.
                String desc = String.format(StringTable.get(6, 64), MainActivity.getAppTitle(),
                        MainActivity.getAppTitle());
                ((OkCancelWindow) window).addText(desc, 48, 0x5ed8db, 25, null);
                ((OkCancelWindow) window).setLevel(0);
                ((OkCancelWindow) window).setCloseListener(this);
                break;
            }
            case popupTypeCoupon: {
                ((RankingWindow) window).setTab(2);
            }
            break;
            case popupTypeNotice: {
                ((RankingWindow) window).setTab(3);
            }
            break;
            case popupTypeSale:
                ((OkWindow) window).addText(StringTable.get(6, 67), 25, 140, 588, 230, 17,
                        0x5ed8db, 30, null);
                ((OkWindow) window).setCloseListener(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResult(BaseWindow window, boolean isYesSelected) {
        // Only the bonus and rating popups act on the answer; every other type is just closed
        // below.
        switch (window.getId()) {
            case popupTypeBonus: {
                if (isYesSelected) {
                    // The reward attached by setPopup in onWindowReady is read back here, so a
                    // bonus window must be set up before its result arrives.
                    RewardData rewardData = (RewardData) window.getPopup();
                    NetworkManager appHandler = NetworkManager.getInstance();
                    RewardAction action = new RewardAction();
                    action.setReward(rewardData.getRewardType(),
                            rewardData.getRewardCount());
                    // This scheduler is the listener, so the server reply arrives in
                    // onNetworkResult.
                    appHandler.send(action, this);
                }
            }
            break;
            case popupTypeRanking: {
                if (isYesSelected) {
                    // State 2 matches neither branch of the prompt condition in showDailyPopups,
                    // so accepting stops the prompt.
                    gameData.setRatingState((byte) 2);
                    ((MainActivity) page.getActivity()).openStoreListing();
                } else {
                    // Declining sets state 1, so the prompt comes back whenever the play count
                    // modulo 20 is 19.
                    gameData.setRatingState((byte) 1);
                }
                // Either rating answer is stored at once.
                DataStoreHandler.getInstance().save(null);
            }
            break;
            default:
                break;
        }
        // Every result closes its window, including types not handled above.
        window.close();
    }

    @Override
    public void onBack(BaseWindow window) {
        switch (window.getId()) {
            case popupTypeBonus: {
                // Backing out of a bonus counts as accepting it, so the reward is still claimed.
                onResult(window, true);
            }
            break;
            default:
                break;
        }
    }

    // Net Listener>>>

    @Override
    public void onNetworkResult(NetworkResult params) {
        // A null result is ignored; any other result is released after handling, whether it
        // succeeded or failed.
        if (params != null) {
            if (params.isSuccess()) {
                switch (params.getRequestId()) {
                    // These three request ids refresh slot pages with 4 and play the vending
                    // sound; other successful requests do nothing.
                    case 1018:
                    case 1021:
                    case 1034: {
                        page.notifySlotPages(4);
                        SoundPlayer.getInstance().play(
                                SoundIds.VENDING);
                    }
                    break;

                    default:
                        break;
                }
            } else {
                // A failure shows the server's message and error code.
                page.showErrorMessage(0, params.getMessage(), params.getErrorCode());
            }
            params.release();
        }
    }

}
