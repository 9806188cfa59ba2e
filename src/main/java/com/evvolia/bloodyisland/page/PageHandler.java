/*
 * Switches the game's top-level screen among the page codes 10001 to 10004. It releases the
 * fixed-id child entities and builds the one the current code needs, and it opens numbered windows
 * through a WindowManager that initialize creates. The owner must call initialize after
 * construction; it records the first handler as the static instance and shows page 10001. Each
 * frame, update advances the play session, network and windows, then acts on PvP flags that room
 * callbacks only set, so room events take effect one frame later. Stage settings stored by
 * configureStage feed the server actions, network results refresh pages held in a twenty-entry
 * slot registry, and a timed banner drawn over all children reports completed tasks and event
 * notices.
 */
package com.evvolia.bloodyisland.page;

import app.games.GamesManager;

import android.app.Activity;
import android.net.Uri;

import network.NetworkListener;
import network.NetworkManager;
import network.result.NetworkResult;

import com.app.analytics.ScreenLogger;
import com.b.d.IntValue;
import com.b.d.Releasable;
import com.app.data.PageData;
import com.app.game.stage.ChargeCallback;
import com.app.game.stage.GamePage;
import com.app.game.stage.GameStageListener;
import com.app.graphics.Canvas;
import com.app.math.MathUtil;
import com.app.math.Rand;
import com.app.play.model.GameData;
import com.app.play.model.GameResult;
import com.app.play.model.PlayerStats;
import com.app.play.model.SpawnGroup;
import com.app.play.model.WeaponInfo;
import com.app.play.model.user.GameContext;
import com.app.play.model.user.LevelTable;
import com.app.play.model.user.PlaySession;
import com.app.play.model.user.StaminaManager;
import com.app.play.model.user.area.AreaIndex;
import com.app.play.model.user.area.AreaProgress;
import com.app.play.model.user.card.CardData;
import com.app.play.model.user.card.CardDeck;
import com.app.play.model.user.card.CardMath;
import com.app.play.model.user.item.ItemInventory;
import com.app.play.model.user.stage.EventTimer;
import com.app.play.model.user.stage.StageLayout;
import com.app.play.model.user.task.Task;
import com.app.play.model.user.task.TaskListener;
import com.app.play.model.user.task.TaskTracker;
import com.game.logic.data.user.weapon.WeaponData;
import com.game.logic.data.user.weapon.WeaponHandler;
import com.game.logic.data.user.weapon.WeaponTables;
import com.app.play.pvp.PvpRoom;
import com.app.play.pvp.PvpRoomListener;
import com.game.menu.image.GlobalImageMenu;
import com.engine.game.res.Sounds;
import com.engine.game.resource.Strings;
import com.app.play.sound.Bgm;
import com.app.sprite.Bounds;
import com.app.sprite.DataBuffer;
import com.app.sprite.Entity;
import com.app.sprite.TimerListener;
import com.app.sprite.TimerSprite;
import com.app.util.Clock;
import com.app.util.Log2;
import com.app.util.MiscUtil;
import com.app.util.ProgressBarManager;
import com.core.util.ScreenEffect;
import com.core.util.TouchEffect;
import com.core.util.ui.Refreshable;
import com.evvolia.bloodyisland.analytics.AnalyticsEvents;
import com.evvolia.bloodyisland.analytics.ToastAnalyticsTracker;
import com.evvolia.bloodyisland.log.PlayLog;
import com.evvolia.bloodyisland.log.ReplayLog;
import com.evvolia.bloodyisland.main.MainGame;
import com.evvolia.bloodyisland.main.MainActivity;
import com.evvolia.bloodyisland.main.etc.notification.EventAlarmSchedule;
import com.evvolia.bloodyisland.page.pages.dialog.BackListener;
import com.evvolia.bloodyisland.page.pages.dialog.BaseWindow;
import com.evvolia.bloodyisland.page.pages.dialog.DialogCallback;
import com.evvolia.bloodyisland.page.pages.dialog.OkCancelWindow;
import com.evvolia.bloodyisland.page.pages.dialog.TimedDialog;
import com.evvolia.bloodyisland.page.pages.loading.LoadingListener;
import com.evvolia.bloodyisland.page.pages.loading.LoadingWindow;
import com.evvolia.bloodyisland.page.pages.mainmenu.MainMenus;
import com.evvolia.bloodyisland.page.pages.mainmenu.MainMenuPopupScheduler;
import com.evvolia.bloodyisland.page.pages.mainmenu.bgm.MainMenuBgm;
import com.evvolia.bloodyisland.page.pages.option.SettingsDialog;
import com.evvolia.bloodyisland.page.pages.popup.PopupWindowListener;
import com.evvolia.bloodyisland.page.pages.scene.FadePage;
import com.evvolia.bloodyisland.page.pages.scene.StageTransitionPage;
import com.evvolia.bloodyisland.page.pages.title.TitlePage;
import com.evvolia.bloodyisland.page.pages.window.WindowManager;
import com.evvolia.bloodyisland.server.ErrorWindow;
import com.evvolia.bloodyisland.server.action.ChargeAction;
import com.evvolia.bloodyisland.server.action.GameResultAction;
import com.evvolia.bloodyisland.server.action.StageStartAction;

/**
 * Page controller owned by MainGame, as getOwner is cast to it. It tracks the current,
 * previous and sub page, the PvP room, a top banner and a registry of refreshable pages.
 */
public class PageHandler extends Entity implements NetworkListener, TimerListener, GameStageListener, TaskListener, PvpRoomListener, LoadingListener, PopupWindowListener, BackListener, DialogCallback {
    private final String logTag = "PageHandler";
    /**
     * Static handle returned by getInstance. It is written only through setInstanceIfNull, so the
     * first initialized handler keeps it. It is cleared by releaseStatic, not by release.
     */
    private static PageHandler instance = null;
    private Activity activity;
    private MainGame gameManager;
    /**
     * Game mode picked by configureStage. The analytics labels pair the values: 1 is a stage, 2
     * survival, 3 PvP and 4 bonus. createGameData, onStageStart, onGameResult and onDialogResult
     * all branch on it.
     */
    private int gameMode;
    private int stageNumber;
    /**
     * Stage coordinates. createGameData uses them for the layout, the area progress lookup and the
     * background (stageX % 4). onGameResult copies them into savedAreaX/Y after a mode-1 game.
     */
    private int stageX;
    private int stageY;
    private boolean isBossStage;
    private boolean skipBattle;
    private ScreenEffect renderer;
    private MainMenuPopupScheduler stageHud;
    /**
     * Set by onLoadingOn and consumed in update only once the game page child exists, so
     * showLoading is deferred until that page is built.
     */
    private boolean loadingPending;
    private PlaySession gameTimer;
    private EventTimer eventSchedule;
    /**
     * The banner fields are filled together by onTaskCompleted or checkEventTimer and cleared
     * together when the banner timer fires. messageShowing also blocks a second banner while one
     * is up.
     */
    private boolean messageShowing;
    /**
     * Holds the font size that drawMessage passes to setFontSize, not a transparency value. It is
     * the number returned by loadResourceIndex.
     */
    private int messageAlpha;
    private boolean messageHasImage;
    private String messageText;
    /**
     * How long a banner stays up, in milliseconds. It is handed to startTimer with the banner id
     * 1012.
     */
    private final int messageDelayMs = 2000;
    private NetworkManager networkManager;
    private PvpRoom pvpRoom;
    /**
     * The room callbacks set these two flags and update clears them. A retry starts a mode-3
     * stage; a start flag cancels matchmaking and offers the quit popup.
     */
    private boolean pvpRetryFlag;
    private boolean pvpStartFlag;
    private int pvpStartIndex;
    private boolean pvpStartIndexFlag;
    /**
     * Makes onRequestPopup open window 10040 only once. onStageStart and dialog result 1 clear it
     * again.
     */
    private boolean loadingStarted;
    /**
     * Only one charge request is tracked. A second requestCharge before the answer replaces the
     * first callback, and the first caller is never told.
     */
    private ChargeCallback chargeCallback;
    /**
     * Last stage-mode coordinates, with -1 in both meaning none. onGameResult sets them and
     * restoreLastStage prefers them over the area progress.
     */
    private int savedAreaX;
    private int savedAreaY;
    private WindowManager pageManager;
    /**
     * currentPage and previousPage hold page codes (10001..10004). subPage holds a 2000x code that
     * selects what the main menu opens with.
     */
    private int currentPage;
    private int previousPage;
    private int subPage;
    /**
     * Refresh registry kept as parallel arrays. Entry i pairs slotIds[i] with slotPages[i], and a
     * null page marks a free entry. The ids are refresh groups such as 1, 2 and 4, not page codes.
     */
    private final int slotCount = 20;
    private Refreshable[] slotPages;
    private int[] slotIds;

    /**
     * Fixed child ids used with findChild to find and release the pages this handler builds. 1012
     * to 1014 also serve as timer and window slot ids.
     */
    private final int TITLE_PAGE_ID = 1001;
    private final int GAME_PAGE_ID = 1002;
    private final int GAME_FADE_PAGE_ID = 1003;
    private final int STAGE_PAGE_ID = 1005;
    private final int BACKGROUND_PAGE_ID = 1010;
    private final int STAGE_SELECT_PAGE_ID = 1011;
    private final int MESSAGE_PAGE_ID = 1012;
    private final int MATCHMAKING_PAGE_ID = 1013;
    private final int QUIT_PVP_PAGE_ID = 1014;

    public PageHandler(int displayWidth, int screenWidth, int displayHeight, int screenHeight, Activity activity, MainGame gameManager) {
        super();
        // The bounds are set before any child exists, so later children can size themselves from
        // getBounds, as showStageSelect and drawMessage do.
        super.setBounds(displayWidth, screenWidth, displayHeight, screenHeight);
        this.activity = activity;
        this.gameManager = gameManager;
        renderer = new ScreenEffect();
        // Every slot starts free, with id 0 and a null page, and both saved area coordinates start
        // at -1.
        resetPvpFlags();
        resetSavedArea();
        slotPages = new Refreshable[slotCount];
        slotIds = new int[slotCount];
        for (int i = 0; i < slotCount; i++) {
            slotPages[i] = null;
            slotIds[i] = 0;
        }
    }

    /**
     * Must run after construction and before the first update or page call. Until then
     * pageManager, networkManager, gameTimer and eventSchedule are null, which is why the frame
     * methods check them.
     */
    public void initialize() {
        setInstanceIfNull(this);
        this.networkManager = NetworkManager.getInstance();
        pageManager = new WindowManager();
        stageHud = new MainMenuPopupScheduler();
        // Registers this handler as the task listener, so completed tasks arrive in
        // onTaskCompleted and raise the banner.
        GameContext.getInstance().getTaskTracker().setListener(this);
        gameTimer = GameContext.getInstance().getPlaySession();
        eventSchedule = GameContext.getInstance().getEventTimer();
        // Starts on page 10001. showCurrentPage casts the activity to MainActivity for that page,
        // so the activity passed in must be one.
        this.setPage(10001);
        this.showCurrentPage();
    }

    /**
     * Clears the static state that outlives a handler: menu music, popup schedule, stamina and the
     * singleton. Instance release does not touch these.
     */
    public static void releaseStatic() {
        MainMenuBgm.release();
        MainMenuPopupScheduler.clearAll();
        StaminaManager.release();
        instance = null;
    }

    @Override
    public void release() {
        // Tear-down order: activity, network, windows, popup scheduler, session refs, renderer,
        // pending charge, then the slot entries. slotIds becomes null, so register, unregister and
        // notify return early afterwards.
        this.activity = null;
        if (this.networkManager != null) {
            this.networkManager.release();
            this.networkManager = null;
        }
        if (pageManager != null) {
            pageManager.release();
            pageManager = null;
        }
        if (stageHud != null) {
            stageHud.release();
            stageHud = null;
        }
        this.gameTimer = null;
        this.eventSchedule = null;
        if (renderer != null) {
            renderer.release();
            renderer = null;
        }
        this.chargeCallback = null;
        if (slotPages != null) {
            for (int i = 0; i < slotCount; i++)
                slotPages[i] = null;
        }
        slotIds = null;
        super.release();
    }

    /**
     * A second handler does not replace an existing instance; releaseStatic must clear it first.
     */
    public void setInstanceIfNull(PageHandler instance) {
        if (PageHandler.instance == null)
            PageHandler.instance = instance;
    }

    public static PageHandler getInstance() {
        return instance;
    }

    public Activity getActivity() {
        return this.activity;
    }

    /**
     * Selects the font given by fontResId on the owner's font manager, then returns the size
     * fitFontSize computes for the text with the other two arguments. The banner code stores that
     * size in messageAlpha.
     */
    public int loadResourceIndex(String resId, int bitmapResId, int drawableResId, int fontResId) {
        gameManager.fontManager.setFont(fontResId);
        return gameManager.fontManager.fitFontSize(resId, bitmapResId, drawableResId);
    }

    @Override
    public void onPause() {
        Log2.log(logTag, "onPause()");
        // Menu music is paused and resumed here only while the main menu (10003) is the current
        // page.
        if (currentPage == 10003)
            Bgm.getInstance().pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        Log2.log(logTag, "onResume()");
        if (currentPage == 10003)
            Bgm.getInstance().play(Sounds.menuTheme);
        super.onResume();
    }

    @Override
    public void onChildRemoved(Entity speaker) {
        if (pageManager != null)
            pageManager.remove(speaker);
        super.onChildRemoved(speaker);
    }

    @Override
    public synchronized int update() {
        if (gameTimer != null)
            gameTimer.update(Clock.now());
        if (networkManager != null)
            networkManager.update();
        if (pageManager != null)
            pageManager.update();
        // The retry flag comes from onRoomReady with a room present. startStage(3) sets mode 3 and
        // opens window 10033, then the matchmaking window is closed.
        if (pvpRetryFlag) {
            pvpRetryFlag = false;
            startStage(3);
            if (findChild(MATCHMAKING_PAGE_ID) != null)
                findChild(MATCHMAKING_PAGE_ID).release();
        }
        // The start flag is cleared before handling, so a cause found later in this frame, such as
        // the offline check below, is handled on the next frame. The room is left and nulled
        // before the quit popup asks whether to retry.
        if (pvpStartFlag) {
            pvpStartFlag = false;
            if (findChild(MATCHMAKING_PAGE_ID) != null)
                findChild(MATCHMAKING_PAGE_ID).release();
            if (pvpRoom != null) {
                pvpRoom.leave();
                pvpRoom = null;
            }
            showQuitPopup();
        }
        // matchmaking is cancelled when the device goes offline or the player signs out
        if (findChild(MATCHMAKING_PAGE_ID) != null) {
            if (!MiscUtil.isNetworkConnected(activity) || !GamesManager.getExistingInstance().isSignedIn())
                pvpStartFlag = true;
        }
        // Waits until the game page child exists. If it is not built yet, the flag stays set and
        // is checked again next frame.
        if (loadingPending && findChild(GAME_PAGE_ID) != null) {
            ((GamePage) findChild(GAME_PAGE_ID)).showLoading();
            loadingPending = false;
        }
        checkEventTimer();
        // On the menu or the game page the alarm schedule is rebuilt every hundredth frame, for
        // example at frame counts 0, 100 and 200. A fresh schedule is cleared and then checked
        // each time.
        if ((currentPage == 10003 || currentPage == 10004) && (getFrameCount() % 100) == 0) {
            EventAlarmSchedule schedule = new EventAlarmSchedule();
            schedule.clear();
            schedule.checkAndSchedule();
        }
        return super.update();
    }

    @Override
    public synchronized void draw(Canvas canvas) {
        // The touch effect is drawn only on the game page and before the children. The banner
        // comes after super.draw so it sits on top of every page.
        if (currentPage == 10004)
            TouchEffect.draw(canvas);
        super.draw(canvas);
        drawMessage(canvas);
    }

    public void setPage(int page) {
        setPageWithSub(page, 0);
    }

    /**
     * A page of -1 changes nothing, including previousPage and subPage. No page is built here;
     * showCurrentPage must follow for the change to appear.
     */
    public void setPageWithSub(int page, int subPage) {
        if (page != -1) {
            // showCurrentPage reads previousPage. Coming from the game page gives the menu its
            // fade flag, and coming from the title skips restarting menu music.
            previousPage = currentPage;
            currentPage = page;
            this.subPage = subPage;
            Log2.log("@@@", "setPage() : iPage = " + currentPage + ", iSubPage = " + this.subPage);
        }
    }

    @Override
    public void onStep(LoadingWindow loadingPage, int progress) {
        Sounds.stopAll();
        if (progress == 1) {
            setPage(10004);
            showCurrentPage();
        } else if (progress == 2) {
            Log2.log("ProgressBar", "stopProgressBar : onLoading()");
            ProgressBarManager.getInstance().stopProgress();
            showCurrentPage();
            if (loadingPage != null)
                loadingPage.release();
        }
    }

    public void showCurrentPage() {
        Log2.log("GoogleSplash", "makePage called : " + currentPage);
        // Every rebuild starts by releasing the title, game, fade, main menu, background and stage
        // select children. Windows opened through the window manager and the banner stay.
        hideAllPages();
        switch (currentPage) {
        case 10001:
        	((MainActivity)activity).showSplash();
        	break;
            case 10002:
                // Pages are laid out on a fixed 1280x800 area, whatever the handler bounds are.
                TitlePage titlePage = new TitlePage(0, 0, 1280, 800);
                titlePage.setId(TITLE_PAGE_ID);
                titlePage.setBaseWindowId(0);
            	addChild(titlePage);
                titlePage.changeState(subPage);
                break;
            case 10003:
                // Area 0 gives the FadePage background type 3 at alpha 0.7.
                showBackground(0);
                boolean fade;
                if (previousPage == 10004)
                    fade = true;
                else
                    fade = false;
                MainMenus mainMenuPage = new MainMenus(0, 0, 1280, 800, fade);
                mainMenuPage.setId(STAGE_PAGE_ID);
                addChild(mainMenuPage);
                if (stageHud != null) {
                    stageHud.enable(1);
                }
                // The title-entry schedule is enabled only when the menu is reached directly from
                // the title.
                if (previousPage == 10002) {
                    stageHud.enableFromTitle(1);
                }
                // The sub page set by onGameResult chooses the opening view. 20001 follows result
                // code 2, 20002 restores the stage map after a stage game with stamina available,
                // and 20003 and 20004 open survival and PvP results. Any other value opens menu 0.
                if (subPage == 20001)
                    mainMenuPage.showGameOver();
                else if (subPage == 20002)
                    restoreLastStage();
                else if (subPage == 20003)
                    mainMenuPage.openResult(2);
                else if (subPage == 20004)
                    mainMenuPage.openResult(3);
                else
                    mainMenuPage.open(0);
                // Menu music starts unless the player came from the title. The owner's audio is
                // then paused, which requires the owner to be a MainGame.
                if (previousPage != 10002)
                    Bgm.getInstance().play(Sounds.menuTheme);
                ((MainGame) getOwner()).pauseAudio();
                PlayLog.send(1);
                break;
            case 10004:
            	// a PvP game needs an open room; otherwise go back to the main menu
            	if (gameMode == 3 && pvpRoom == null) {
            		setPage(10003);
            		if (pageManager != null) {
            			onLoadingOff();
            			openPage(0, 10034);
            		}
            	} else {
	                // pvpRoom is null for non-PvP modes. createGameData also begins the analytics
	                // event for this game.
	                GameData sceneData = createGameData(pvpRoom);
	                GamePage battleState = new GamePage(0.0F, 0.0F, 1280.0F, 800.0F, sceneData, this);
	                addChild(battleState);
	                battleState.setId(GAME_PAGE_ID);
	                // The game page takes the current music state, and the owner's audio is
	                // resumed for play.
	                battleState.setSoundState(Bgm.getInstance().getState());
	                ((MainGame) getOwner()).resumeAudio();
	                if (renderer != null)
	                    renderer.reset();
            	}
                break;
        }
    }

    /**
     * Returns true only when the current page code is 10003; it does not check for any stage
     * child.
     */
    public boolean isInStage() {
        if (currentPage == 10003)
            return true;
        else
            return false;
    }

    /**
     * Unlike showCurrentPage, existing pages are not released first. The title is added with
     * addChildFirst rather than addChild, and it opens in the given sub state.
     */
    public void showTitleWithSub(int subPage) {
        setPageWithSub(10002, subPage);
        TitlePage titlePage = new TitlePage(0, 0, 1280, 800);
        titlePage.setId(TITLE_PAGE_ID);
        titlePage.setBaseWindowId(0);
        addChildFirst(titlePage);
        titlePage.changeState(this.subPage);
    }

    public void refreshStage() {
        if (findChild(STAGE_PAGE_ID) != null)
        	((MainMenus) findChild(STAGE_PAGE_ID)).refreshWeaponMenu();
    }

    /**
     * The old background is released and replaced. area_index % 4 picks the look: 0 gives type 3
     * at 0.7, 1 type 2 at 0.7, 2 type 1 at 0.9, and 3 type 0 at 0.5. Java's % keeps the sign, so
     * only a negative index such as -1 reaches the last branch, giving type 0 at alpha 1.
     */
    private void showBackground(int area_index) {
        if (findChild(BACKGROUND_PAGE_ID) != null)
        	findChild(BACKGROUND_PAGE_ID).release();
        if (findChild(BACKGROUND_PAGE_ID) == null) {
            float target_alpha;
            int bg_type;
            int index = area_index % 4;
            if (index == 0) {
                target_alpha = 0.7f;
                bg_type = 3;
            } else if (index == 1) {
                target_alpha = 0.7f;
                bg_type = 2;
            } else if (index == 2) {
                target_alpha = 0.9f;
                bg_type = 1;
            } else if (index == 3) {
                target_alpha = 0.5f;
                bg_type = 0;
            } else {
                target_alpha = 1f;
                bg_type = 0;
            }
            addChild(new FadePage(BACKGROUND_PAGE_ID, bg_type, target_alpha));
        }
    }

    public void hideAllPages() {
        if (findChild(TITLE_PAGE_ID) != null)
        	findChild(TITLE_PAGE_ID).release();
        if (findChild(GAME_PAGE_ID) != null)
        	findChild(GAME_PAGE_ID).release();
        if (findChild(GAME_FADE_PAGE_ID) != null)
            findChild(GAME_FADE_PAGE_ID).release();
        if (findChild(STAGE_PAGE_ID) != null)
        	findChild(STAGE_PAGE_ID).release();
        if (findChild(BACKGROUND_PAGE_ID) != null)
        	findChild(BACKGROUND_PAGE_ID).release();
        hideStageSelect();
    }

    /**
     * Mode only: stage number and coordinates 0, not a boss stage and no battle skip, as used for
     * PvP retries.
     */
    public void startStage(int gameMode) {
        configureStage(gameMode, 0, 0, 0, false, false);
    }

    /**
     * Stores the settings later read by createGameData, onStageStart and onGameResult, clears the
     * pages, and opens window 10033, which onLoadingOff later releases. The game page itself is
     * built only when page 10004 is shown.
     */
    public void configureStage(int gameMode, int stageNumber, int stageX, int stageY, boolean isBossStage, boolean skipBattle) {
        this.gameMode = gameMode;
        this.stageNumber = stageNumber;
        this.stageX = stageX;
        this.stageY = stageY;
        this.isBossStage = isBossStage;
        this.skipBattle = skipBattle;
        hideAllPages();
        if (pageManager != null)
        	openPage(0, 10033);
    }

    public void goToPage(int page) {
        setPage(page);
        showCurrentPage();
    }

    public void changePageWithSub(int page, int subPage) {
        Log2.log("TEST", "onChangePage(" + page + ", " + subPage + ")");
        setPageWithSub(page, subPage);
        showCurrentPage();
    }

    /**
     * A super result of -1 means no child handled the key. Then, on the main menu, or on the title
     * with sub page 20005, the prompt 10063 opens while it is switched on and not yet answered,
     * else the exit window 10067. In that case the press is always reported as consumed with 0.
     * && binds tighter than ||.
     */
    @Override
    public int onBackPressed() {
        int result = super.onBackPressed();
        if (result == -1) {
            if (currentPage == 10003 || currentPage == 10002 && subPage == 20005) {
            	boolean prompt = com.app.game.control.GameController.getInstance().getSettings().isPromptEnabled()
            			&& !GameContext.getInstance().isPromptChecked();
            	if (pageManager != null)
            		openPageWithData(0, prompt ? 10063 : 10067, (PageData)null);
            }
            result = 0;
        }
        return result;
    }

    public GameData createGameData(PvpRoom room) {
        // Two different types are named GameData here. gc is the player context from GameContext,
        // while sceneData is the scene description handed to GamePage.
        com.engine.play.model.data.GameData gc = GameContext.getInstance();
        ItemInventory iiv = gc.getItemInventory();
        CardDeck cardDeck = gc.getCardDeck();
        GameData sceneData = new GameData(room);
        // stage mode: build the spawn groups from the stage layout
        if (gameMode == 1) {
            StageLayout layout = new StageLayout(gameMode, 0, stageX, stageY, isBossStage);
            int spawnGroupCount = layout.getGroupCount();
            sceneData.spawnGroups = new SpawnGroup[spawnGroupCount];
            for (int i = 0; i < spawnGroupCount; i++) {
                int mc = layout.getMemberCount(i);
                sceneData.spawnGroups[i] = new SpawnGroup(mc);
                for (int j = 0; j < mc; j++) {
                    sceneData.spawnGroups[i].members[j].set(layout.getType(i, j), layout.getX(i, j), layout.getY(i, j), layout.getDelay(i, j), layout.getLevel());
                }
            }
            layout.release();
            sceneData.stageType = gc.getAreaProgress().getStage(stageX, stageY).getType();
            sceneData.stageLevel = gc.getAreaProgress().getStage(stageX, stageY).getLevel();
            sceneData.skipBattle = skipBattle;
            // A skipped battle also sets the context's challenge stage to -1.
            if (sceneData.skipBattle)
                gc.setChallengeStage(-1);
        }
        sceneData.mode           = gameMode;
        int bgIndex = 0;
        if (gameMode == 1) {
            sceneData.stageNumber = stageNumber;
            sceneData.stageX      = stageX;
            sceneData.stageY      = stageY;
            // Background choice by mode: stage mode uses stageX % 4, survival a random index, and
            // PvP and mode 4 stay at 0. The index maps inversely, so index 0 gives background 3
            // and index 3 gives 0, the same mapping showBackground uses.
            bgIndex = stageX % 4;
            
        } else if (gameMode == 2) {
            bgIndex = Rand.range(0, 4);
            
        } else if (gameMode == 3) {
            bgIndex = 0;
        }
        if (bgIndex == 0) sceneData.background = 3;
        else if (bgIndex == 1) sceneData.background = 2;
        else if (bgIndex == 2) sceneData.background = 1;
        else if (bgIndex == 3) sceneData.background = 0;
        // player stats
        int level = gc.getLevel();
        sceneData.stats = new PlayerStats();
        sceneData.stats.characterType = gc.getCharacterType();
        sceneData.stats.armor = LevelTable.armor(level);
        sceneData.stats.evade = LevelTable.evade(level);
        sceneData.stats.hp = LevelTable.hp(level);
        sceneData.stats.power = LevelTable.power(level);
        sceneData.stats.escape = LevelTable.escape(level);
        sceneData.stats.adrenaline = LevelTable.adrenaline(level);
        sceneData.stats.stability = LevelTable.stability(level);
        sceneData.stats.speed = 0;
        sceneData.stats.vision = 0;

        // item and card bonuses
        sceneData.stats.hp += (float) ((iiv.getCount(1) - 1) * 10);
        // Card 33 is a percentage of hp after the item bonus. For example, hp 200 with value 15
        // gains 30 and becomes 230, so the order of these two steps matters.
        if (cardDeck.hasCard(33)) {
            sceneData.stats.hp += sceneData.stats.hp * cardDeck.getValue(33) / 100.0F;
        }
        sceneData.stats.armor += (float) ((iiv.getCount(2) - 1) * 1);
        if (cardDeck.hasCard(34)) {
            sceneData.stats.escape += cardDeck.getValue(34);
        }
        if (cardDeck.hasCard(37))
            sceneData.stats.stability += cardDeck.getValue(37);
        if (cardDeck.hasCard(39))
            sceneData.stats.evade += cardDeck.getValue(39);
        // Speed is (item 3 count - 1) plus the level. For example, 2 units at level 5 give 1 + 5 =
        // 6.
        sceneData.stats.speed += (float) ((iiv.getCount(3) - 1) * 1);
        sceneData.stats.speed += gc.getLevel();
        if (iiv.getCount(9) >= 1)
            sceneData.stats.vision += 100;
        // Adrenaline is doubled only after the table value; no card adds to it, so the doubling
        // covers the table value alone.
        if (iiv.getCount(8) >= 1)
            sceneData.stats.adrenaline *= (float) 2;
        // consumable items, at most 3 of each
        if (iiv.getCount(4) >= 1)
            sceneData.stats.recoveryItems = MathUtil.limit(3, iiv.getCount(4));
        else
            sceneData.stats.recoveryItems = 0;
        if (iiv.getCount(5) >= 1)
            sceneData.stats.regenItems = MathUtil.limit(3, iiv.getCount(5));
        else
            sceneData.stats.regenItems = 0;
        // Mode 4 never carries life items, whatever the inventory holds.
        if (gameMode != 4 && iiv.getCount(7) >= 1)
            sceneData.stats.lifeItems = MathUtil.limit(3, iiv.getCount(7));
        else
            sceneData.stats.lifeItems = 0;

        // player weapons.
        WeaponHandler wh = gc.getWeaponHandler();
        // Each equipped weapon gets a percentage attack bonus: 10 for holding item 6, plus card
        // 7's bonus. The bonus applies only to positive attack, and the cast truncates. For
        // example, attack 50 with modifier 25 gives 50 + 12.5 = 62.5, which becomes 62.
        int weaponCount = wh.getEquippedCount();
        for (int i = 0; i < weaponCount; i++) {
            WeaponData wd = wh.getEquipped(i);
            int attack = WeaponTables.attack(wd.getId(), wd.getLevel());
            if (attack > 0) {
                float modifier = 0;
                if (iiv.getCount(6) >= 1) {
                    modifier += 10;
                }
                if (cardDeck.hasCard(7)) {
                    CardData card = cardDeck.getCard(7);
                    modifier += CardMath.bonus(card.getId(), card.getGrade(), card.getLevel());
                }
                // apply the percentage bonus.
                if (modifier > 0)
                    attack = (int) (attack + (attack * modifier / 100));
            }
            WeaponInfo wi = new WeaponInfo(
                    wd.getId(), wd.getType(), wd.getRange(),
                    wd.getSpeed(), wd.getDurability(), attack, wd.getAmmo(),
                    wd.getReload(), wd.getSkill(), wd.getGrade());
            sceneData.addWeapon(wi);
        }

        // The card effects are written into the scene after the weapons are added.
        cardDeck.applyEffects(sceneData.cardEffects);
        
        // weapon analytics.
        if (gameMode == 1) {
            for (int i = 0; i < weaponCount; i++) {
                WeaponData weaponData = wh.getEquipped(i);
                AnalyticsEvents.logStageWeapon(stageX, stageY, weaponData.getCode());
            }
        }

        // card analytics.
        int icardCount = cardDeck.getCount();
        // Cards are looked up by the id at each index, and ids with no card data are skipped.
        for (int i = 0; i < icardCount; i++) {
            CardData card = cardDeck.findCard(cardDeck.getIdAt(i));
            if (card != null) {
                AnalyticsEvents.logEquipCard(card.getId(), card.getGrade(), card.getLevel());
            }
        }

        // start stage event.
        if (isBossStage) {
            ToastAnalyticsTracker.begin("PLAY_BOSS");
        } else if (gameMode == 1) {
            ScreenLogger.logScreen("Screen_StageStart");
            ToastAnalyticsTracker.begin("PLAY_STAG");
        } else if (gameMode == 2) {
            ScreenLogger.logScreen("Screen_SurvivalStart");
            ToastAnalyticsTracker.begin("PLAY_SURVIVAL");
        } else if (gameMode == 3) {
            ScreenLogger.logScreen("Screen_PvPStart");
            ToastAnalyticsTracker.begin("PLAY_PVP");
        }

        return sceneData;
    }

    @Override
    public void onGameResult(GameResult result) {
    	MainMenuPopupScheduler.setBlocked(true);
    	Sounds.stopAll();
        Log2.log("TEST", "onGameStageSend_GameResult()");
        GameContext.getInstance().getTaskTracker().commit();
        NetworkManager networkManager = NetworkManager.getInstance();
        GameResultAction action = new GameResultAction();
        action.set(result, gameMode, stageNumber, stageX, stageY, isBossStage);
        networkManager.send(action, this);
        // stop gameplay analytics event.
        if (isBossStage) {
            ToastAnalyticsTracker.end("PLAY_BOSS");
        } else if (gameMode == 1) {
            ToastAnalyticsTracker.end("PLAY_STAG");
        } else if (gameMode == 2) {
        	ToastAnalyticsTracker.end("PLAY_SURVIVAL");
        } else if (gameMode == 3) {
        	ToastAnalyticsTracker.end("PLAY_PVP");            
        } else if (gameMode == 4) {
        	ToastAnalyticsTracker.end("PLAY_BONUS");
        }

        // Any PvP room is left once the game ends, whatever the result.
        if (pvpRoom != null) {
            pvpRoom.leave();
            pvpRoom = null;
        }
        // Only the next page code is chosen here; nothing is rebuilt. Code 2 leads to the
        // game-over view, and code 3 leaves the page unchanged. Otherwise a boss stage or mode 4
        // returns to the plain menu, and stage, survival and PvP pick their sub pages as traced
        // below.
        if (result.resultCode == 2)
            setPageWithSub(10003, 20001);
        else if (result.resultCode != 3) {
            if (isBossStage || gameMode == 4)
                setPage(10003);
            else {
                // In stage mode the coordinates are kept for restoreLastStage. Without available
                // stamina the clear or failure is recorded and the plain menu follows; with
                // stamina the menu reopens the stage map (20002).
                if (gameMode == 1) {
                    savedAreaX = stageX;
                    savedAreaY = stageY;
                    StaminaManager stamina = StaminaManager.getInstance();
                    if (!stamina.isAvailable()) {
                        if (result.cleared)
                            stamina.addClear();
                        else
                            stamina.addFailure(1);
                        setPage(10003);
                    } else {
                        setPageWithSub(10003, 20002);
                    }
                } else if (gameMode == 2) {
                    StaminaManager stamina = StaminaManager.getInstance();
                    if (!stamina.isAvailable()) {
                        setPage(10003);
                    } else {
                        MainMenuBgm.onSurvivalEnd();
                        setPageWithSub(10003, 20003);
                    }
                } else if (gameMode == 3) {
                    MainMenuBgm.onPvpEnd();
                    setPageWithSub(10003, 20004);
                }
            }
        }
        // The progress bar runs until onNetworkResult stops it when the server answers the result
        // action.
        ProgressBarManager.getInstance().startProgress();
    }

    @Override
    public void onStageStart() {
        // Clearing loadingStarted lets the next onRequestPopup of this stage open window 10040
        // again.
        loadingStarted = false;
        Log2.log(logTag, "onGameStageSend_Start");
        NetworkManager networkManager = NetworkManager.getInstance();
        StageStartAction action = new StageStartAction();
        action.set(gameMode, stageX, stageY, isBossStage);
        networkManager.send(action, this);
    }

    @Override
    public void onLoadingOn() {
        Log2.log(logTag, "onGameStageSend_LoadingOn");
        // Only a flag is set here; update calls showLoading on the game page once it exists.
        loadingPending = true;
    }

    @Override
    public void onLoadingOff() {
        Log2.log(logTag, "onGameStageSend_LoadingOff");
        // Releases the child with id 10033, the same number configureStage opens as a window.
        if (findChild(10033) != null)
        	findChild(10033).release();
        Log2.log("ProgressBar", "stopProgressBar : onGameStageSend_LoadingOff()");
        ProgressBarManager.getInstance().stopProgress();
    }

    @Override
    public void onRequestPopup() {
        if (!loadingStarted) {
            loadingStarted = true;
            if (pageManager != null)
            	openPage(0, 10040);
        }
    }

    @Override
    public void onGameItem(int heals, int mps, int wps) {
        com.engine.play.model.data.GameData gc = GameContext.getInstance();
        TaskTracker gtt = gc.getTaskTracker();
        Log2.log(logTag, "0713 onGameStageSend_GameItem() "+heals+", "+mps+", "+wps);
        ItemInventory iiv = gc.getItemInventory();
        if (heals < 0) {
            iiv.add(4, heals);
            if (gtt != null) {
                // Heal use advances tasks 19 and 4, mps use advances tasks 20 and 4, and wps use
                // advances task 4 only.
                gtt.addProgress(19, 1, true);
                gtt.addProgress(4, 1, true);
            }
            if (gameMode == 1) {
            	AnalyticsEvents.logStageUseItem(stageX, stageY, Strings.getItemName(4, 0));
            }
        }
        if (mps < 0) {
            iiv.add(5, mps);
            if (gtt != null) {
                gtt.addProgress(20, 1, true);
                gtt.addProgress(4, 1, true);
            }
            if (gameMode == 1) {
            	AnalyticsEvents.logStageUseItem(stageX, stageY, Strings.getItemName(5, 0));
            }
        }
        if (wps < 0) {
            iiv.add(7, wps);
            if (gtt != null) {
                gtt.addProgress(4, 1, true);
            }
            if (gameMode == 1) {
            	AnalyticsEvents.logStageUseItem(stageX, stageY, Strings.getItemName(7, 0));
            }
        }
    }

    @Override
    public void onReplay(int replayMode, int replayIndex) {
        ReplayLog replay = new ReplayLog();
        replay.set(replayMode, replayIndex);
        replay.send();
    }

    @Override
    public void onStageEvent(int replayMode, int replayIndex, int value) {        
    }

    /**
     * The callback is answered by a success packet 1033 in onNetworkResult or by
     * onChargePacketResult, and it is dropped after one answer.
     */
    public void requestCharge(int cardIndex, int slotIndex, ChargeCallback callback) {
        this.chargeCallback = callback;
        NetworkManager networkManager = NetworkManager.getInstance();
        ChargeAction action = new ChargeAction();
        action.set(cardIndex, slotIndex);
        networkManager.send(action, this);
    }

    /**
     * Delivers the given outcome once, then clears the callback so a late packet 1033 finds none.
     */
    public void onChargePacketResult(boolean result) {
        Log2.log("@@@", "onChargePacketResult() 11 : " + result);
        if (chargeCallback != null) {
        	Log2.log("@@@", "onChargePacketResult() 22: " + result);
            chargeCallback.onChargeResult(result);
        }
        chargeCallback = null;
    }

    /**
     * Every broken weapon with data is marked with state 2 and gets its own window 10054 at the
     * current depth, carrying the weapon id. Two broken weapons therefore open two windows.
     */
    public void checkBrokenWeapons() {
        WeaponHandler wh = GameContext.getInstance().getWeaponHandler();
        int count = wh.getCount();
        for (int i = 0; i < count; i++) {
        	if (wh.isBroken(i)) {
        		WeaponData wd = wh.get(i);
        		if (wd != null) {
        			wd.setState(2);
        			openPageWithData(pageManager.getCurrentDepth(), 10054, new IntValue(wd.getId()));
        		}
        	}
        }
    }

    @Override
    public void onBack(BaseWindow bw) {
        Log2.log(logTag, "######### onBackPress() : " + bw.getId());
    }

    @Override
    public void onNetworkResult(NetworkResult result) {
        // The progress bar stops for every answer, including a null result, which ends here
        // without a release.
        Log2.log("ProgressBar", "stopProgressBar : onNetworkResult()");
        ProgressBarManager.getInstance().stopProgress();
        if (result == null)
            return;
        if (result.isSuccess()) {
            switch (result.getPacketId()) {
                // Success packets: 1018 and 1021 refresh slot group 4, 1019 opens window 10034,
                // 1027 refreshes groups 2 and 1, and 1033 reports a successful charge. Other ids
                // are ignored.
                case 1018:
                case 1021:
                    notifySlotPages(4);
                    break;
                case 1019:
                	if (pageManager != null) { 
                		openPage(0, 10034);
                	}
                    break;
                case 1020:
                    Log2.log(logTag, "[ PacketDefine.PACKET_GAMESTART ]");
                    break;
                case 1027:
                    Log2.log(logTag, "onNetworkResult() : PACKET_REPAIRENDWEAPON success");
                    notifySlotPages(2);
                    notifySlotPages(1);
                    break;
                case 1033:
                	if (chargeCallback != null)
                		chargeCallback.onChargeResult(true);
                    chargeCallback = null;
                    break;
            }
        } else {
            // A failure with error code 0 shows nothing. Any other code gets an error window one
            // depth above the top window.
            if (result.getErrorCode() != 0) {
                showErrorMessage(pageManager.getTopDepth()+1, result.getMessage(), result.getErrorCode());
            }
        }
        // The result is released only after its message and code have been read.
        result.release();
    }

    public void onDialogResult(SettingsDialog dialog, int result) {
    	// Result 1 restores the game page's music and closes the dialog so stage popups may open
    	// again. Result 2 abandons the game. Result 4 hands the current music state to the game
    	// page. Results 1 and 4 need the game page to exist.
    	switch (result) {
			case 1:
				((GamePage)findChild(GAME_PAGE_ID)).restoreSoundState(Bgm.getInstance().getState());
				if (dialog != null)
					dialog.release();
	    		loadingStarted = false;
	    		break;
			case 2:
				// Abandoning a stage with no stamina available counts as one failure. The room is
				// left and the menu code is set without a rebuild, while window 10034 opens.
				StaminaManager stamina = StaminaManager.getInstance();
				if (stamina != null && !stamina.isAvailable()) {
					if (gameMode == 1)
						stamina.addFailure(1);
				}
				if (pvpRoom != null) {
                    pvpRoom.leave();
                    pvpRoom = null;
                }
				setPage(10003);
				if (pageManager != null)
					openPage(0, 10034);
				if (dialog != null)
					dialog.release();
				break;
			case 4:
				((GamePage)findChild(GAME_PAGE_ID)).setSoundState(Bgm.getInstance().getState());
				break;
		}
    }

    /**
     * The page number doubles as the slot id, so a window opened here is closed with closeSubPage
     * using the same number.
     */
    public void openPage(int delay, int pageNumber) {
    	if (pageManager != null)
    		pageManager.open(delay, pageNumber, pageNumber, renderer, null, null);
    }

    public void openPageWithData(int delay, int pageNumber, PageData pageData) {
        if (pageManager != null)
        	pageManager.open(delay, pageNumber, pageNumber, renderer, pageData, null);
    }

    /**
     * Keeps page and slot apart. For example, matchmaking opens page 10075 under slot 1013, and
     * both onWindowReady and onResult match on 1013.
     */
    public void openPageWithListener(int delay, int pageId, int openSlotId, PageData pageData, PopupWindowListener listener) {
        if (pageManager != null)
        	pageManager.open(delay, pageId, openSlotId, renderer, pageData, listener);
    }

    public void closeSubPage(int slotId) {
        if (pageManager != null)
        	pageManager.close(slotId);
    }

    /**
     * Takes the first free entry. The same page can be registered twice, and when all twenty
     * entries are used the page is dropped without notice.
     */
    public void registerSlotPage(int slotId, Refreshable page) {
        if (slotPages == null || slotIds == null)
            return;
        for (int i = 0; i < slotCount; i++) {
            if (slotPages[i] == null) {
                slotIds[i] = slotId;
                slotPages[i] = page;
                break;
            }
        }
    }

    /**
     * Frees every entry whose id and page both match, including duplicates.
     */
    public void unregisterSlotPage(int slotId, Refreshable page) {
        if (slotPages == null || slotIds == null)
            return;
        for (int i = 0; i < slotCount; i++) {
            if (slotIds[i] == slotId && slotPages[i] == page) {
                slotIds[i] = 0;
                slotPages[i] = null;
            }
        }
    }

    /**
     * Calls refresh on every entry whose slot id equals delay. A page registered twice under that
     * id is refreshed twice.
     */
    public void notifySlotPages(int delay) {
        if (slotPages == null || slotIds == null)
            return;
        for (int i = 0; i < slotCount; i++) {
            if (slotIds[i] == delay) {
                slotPages[i].refresh();
            }
        }
    }
    
    public void refreshMainMenu() {
    	MainMenus page = (MainMenus)findChild(STAGE_PAGE_ID);
    	if (page != null)
    		page.refresh();
    }

    public int getSavedAreaX() {
        return savedAreaX;
    }

    public int getSavedAreaY() {
        return savedAreaY;
    }

    public void resetSavedArea() {
        savedAreaX = -1;
        savedAreaY = -1;
    }

    /**
     * By default the current stage comes from area progress and its area from AreaIndex.areaOf.
     * Saved coordinates win only when both are set and the area progress is not complete. The
     * saved values are not reset here.
     */
    public void restoreLastStage() {
        AreaProgress aip = GameContext.getInstance().getAreaProgress();
        int cy = aip.getCurrentStage();
        int cx = AreaIndex.areaOf(cy);
        if (savedAreaX != -1 && savedAreaY != -1 && !aip.isComplete()) {
            cx = savedAreaX;
            cy = savedAreaY;
        }
        // The background follows the chosen area, and the main menu switches to stage select with
        // its own menu hidden before the map page is added over it.
        showBackground(cx);
        if (findChild(STAGE_PAGE_ID) != null) {
        	MainMenus mmp = (MainMenus) findChild(STAGE_PAGE_ID);
            if (mmp != null) {
                mmp.enterStageSelect();
                mmp.setMenuVisible(false);
            }
        }
        Log2.log("TEST", "PageHandler()2 area_index = " + cx + ", last_index = " + cy);
        showStageSelect(cx, cy);
    }

    /**
     * Reverses restoreLastStage: the map goes, background 0 returns and the main menu is shown
     * again in mode 1.
     */
    public void closeStageSelect() {
        hideStageSelect();
        showBackground(0);
        if (findChild(STAGE_PAGE_ID) != null) {
        	MainMenus mmp = (MainMenus) findChild(STAGE_PAGE_ID);
            if (mmp != null) {
                mmp.setMode(1);
                mmp.setMenuVisible(true);
            }
        }
    }

    public void onStageBackground(int areaIndex) {
        Log2.log(logTag, "0611 onStageBackground() : index = " + areaIndex);
        showBackground(areaIndex);
    }

    public void showStageSelect(int cx, int cy) {
        Bounds bounds = getBounds();
        // The map page covers the handler's bounds and opens at area cx and stage cy.
        StageTransitionPage stg = new StageTransitionPage(bounds.x, bounds.y, bounds.width, bounds.height, 0, cx, cy);
        stg.setId(STAGE_SELECT_PAGE_ID);
        addChild(stg);
    }

    public void hideStageSelect() {
        if (findChild(STAGE_SELECT_PAGE_ID) != null)
        	findChild(STAGE_SELECT_PAGE_ID).release();
    }

    @Override
    public void onTaskCompleted(Task bank) {
        if (bank != null) {
            if (!messageShowing) {
                messageHasImage = true;
                // Set to 30 first because loadResourceIndex passes it to setFont before it is
                // overwritten with the fitted size.
                messageAlpha = 30;
                int type = bank.getRewardType();
                int amount = bank.getRewardAmount();
                messageText = String.format(Strings.get(10, 28), Strings.rewardText(type, amount));
                messageAlpha = loadResourceIndex(messageText, 568, 30, messageAlpha);
                // Banner timer 1012 fires after 2000 ms, and onTimerFired then clears all banner
                // fields.
                startTimer(messageDelayMs, MESSAGE_PAGE_ID, this);
                messageShowing = true;
            }
        }
    }

    public void setColorShader(int mode) {
        if (renderer != null)
            renderer.setShader(mode);
        Log2.log("@@@", "setColorData() : shader = " + mode);
    }

    public ScreenEffect getRenderer() {
        return renderer;
    }

    // message banner centered at the top of the screen
    private void drawMessage(Canvas canvas) {
        // The banner is 686x140, centered horizontally and 10 px below the top. With x 0 and width
        // 1280, zx is 297. Text sits at zx+343 (709) alone, or at zx+412 (709... no: 297+412 = 709
        // is the image case, and 640 without it), with the icon at zx+10 and the text at zy+70.
        if (messageShowing) {
            Bounds bounds = getBounds();
            int w = 686;
            int h = 140;
            int zx = bounds.x + (bounds.width - w) / 2;
            int zy = bounds.y + 10;
            int textX = messageHasImage ? zx + 118 + 20 + 274 : zx + 343;
            // The renderer brackets the banner drawing with begin and end.
            if (renderer != null)
                renderer.begin(canvas);
            canvas.drawImage(GlobalImageMenu.mainMenuImages[14], zx, zy, w, h, 0, 0.0F, 0.0F, 9999.0F, 9999.0F);
            if (messageHasImage) {
                canvas.drawImage(GlobalImageMenu.mainMenuImages[54], zx+10, zy+70, 118.0F, 119.0F, 36, 0.0F, 0.0F, 9999.0F, 9999.0F);
            }
            canvas.setColor(0xffffff);
            canvas.setFontSize(messageAlpha);
            canvas.drawString(messageText, textX, zy+70, 48);
            if (renderer != null)
                renderer.end(canvas);
        }
    }

    @Override
    public void onTimerFired(TimerSprite timer, int timerId) {
        // Only the banner timer id is handled; other timer ids fire without effect.
        switch (timerId) {
            case MESSAGE_PAGE_ID:
                messageShowing = false;
                messageHasImage = false;
                messageText = null;
                messageAlpha = 0;
                break;
        }
    }
    
    // shows the event notice once while an event is running
    private void checkEventTimer() {
    	if (eventSchedule != null) {
    		if (eventSchedule.getEventCount() > 0) {
    			// The notice shows only when at least one event exists, the end time is positive
    			// and still ahead, and the notice time is positive and already past. Zeroing the
    			// notice time keeps it from repeating.
    			if (eventSchedule.getEndTime() > 0 && eventSchedule.getEndTime() > Clock.now()) {
    				if (eventSchedule.getNoticeTime() > 0 && eventSchedule.getNoticeTime() < Clock.now()) {
    					// While another banner is showing, the notice time is left unchanged, so
    					// the check passes again on a later frame once the banner clears.
    					// messageHasImage is not set, so the notice text is drawn without the
    					// icon.
    					if (!messageShowing) {
    						messageAlpha = 30;
    						messageText = Strings.get(14, 6);
    						messageAlpha = loadResourceIndex(messageText, 568, 30, messageAlpha);
    		                startTimer(messageDelayMs, MESSAGE_PAGE_ID, this);
    		                messageShowing = true;
    						eventSchedule.setNoticeTime(0);
    		            }
    				}
    			}
    		}
    	}
    }

    public void onPvpGameStart() {
        Log2.log("", "0627 onPvpGameStart()");
        // Nothing happens unless the player is signed in. The matchmaking window opens before the
        // room is created. A failure to create or start the room only sets the start flag, so the
        // next update closes matchmaking and offers the quit popup.
        if(GamesManager.getExistingInstance().isSignedIn()) {
            showPvpPopup(false);
            try {
                pvpRoom = new PvpRoom(activity, 2, 2, false, this);
                pvpRoom.start();
            } catch(java.lang.Exception e) {
                pvpStartFlag = true;
            }            
        }
    }
    
    private void showPvpPopup(boolean showCancel) {
        if (pageManager != null)
            openPageWithListener(0, 10075, MATCHMAKING_PAGE_ID, null, this);
    }
    
    private void showQuitPopup() {
    	openPageWithListener(0, 10048, QUIT_PVP_PAGE_ID, null, this);
    }

    @Override
    public void onPlayerImage(String title, Uri imageUri) {        
    }

    @Override
    public void onPlayerJoined(String message) {        
    }

    @Override
    public void onRoomReady() {
        Log2.log("", "0627 onRoomReady()");        
        if (pvpRoom == null) {
            pvpStartFlag = true;
        } else {
            pvpRetryFlag = true;
        }
    }

    @Override
    public void onPlayerLeft(String message) {        
    }

    @Override
    public void onConnected(boolean connected) {
        if (!connected)
            pvpStartFlag = true;
        if (pvpRoom == null)
            pvpStartFlag = true;
    }
	
	@Override
	public void onWindowReady(Entity caller, int slotId, Releasable data) {
		if (caller == null) {
    		return;
    	}    
		Object obj = null;
    	switch(slotId) {
    	case QUIT_PVP_PAGE_ID:
    		obj = (OkCancelWindow)caller;
    		((OkCancelWindow)obj).setMessage(Strings.get(6, 66), 48, 6215899, 25, null);
            ((OkCancelWindow)obj).setCallback((DialogCallback) this);
    		break;
    	case MATCHMAKING_PAGE_ID:
    		obj = (TimedDialog)caller;
    		((TimedDialog)obj).show(2, true);
    		((TimedDialog)obj).addLabel(Strings.get(6, 65), 25, 70, 588, 230, 17, 6215899, 30, null);
    		((TimedDialog)obj).showCountdownBar(15000);
    		((TimedDialog)obj).setCallback((DialogCallback) this);    		
    		break;
    	}
	}

	@Override
	public void onResult(BaseWindow window, boolean confirmed) {
		// On the quit popup any room is left first, so a confirmed retry through onPvpGameStart
		// builds a new room on a clean slate. On matchmaking any button closes the window and
		// leaves the room.
		int slotId = window.getId();
		switch(slotId) {
	    case QUIT_PVP_PAGE_ID:
	    	if (pvpRoom != null) {
                pvpRoom.leave();
                pvpRoom = null;
            }
            if (confirmed) {
                onPvpGameStart();
            }
            window.release();
	        break;
	    case MATCHMAKING_PAGE_ID:
	    	Log2.log("@@@", "onPress()");
	    	window.release();
	        if (pvpRoom != null) {
                pvpRoom.leave();
                pvpRoom = null;
            }
	        break;
	    }
	}
	
    public void resetPvpFlags() {
        pvpStartIndexFlag = false;
        pvpStartIndex = -1;
    }
    
    /**
     * The error window is added as a direct child of this handler at the given depth, not opened
     * through the window manager.
     */
    public void showErrorMessage(int iPage, String title, int error_code) {
    	Log2.log("TEST", "showErrorMessage() depth = "+iPage+", message = "+title+", error_code = "+error_code);
    	ErrorWindow ew = new ErrorWindow(iPage, title, error_code);
    	addChild(ew);
	}

    // Calls of the gacha pages under their names.
    public void refreshPage(int slotId) {
        notifySlotPages(slotId);
    }

    public void refreshMenu() {
        refreshMainMenu();
    }

    /** The wallet and items shown in the top menu (slot 4) again. */
    public void refreshInventory() {
        notifySlotPages(4);
    }

    public void openPage(int delay, int pageNumber, PageData pageData) {
        // Same as openPageWithData: the page number is also the slot id.
        openPageWithData(delay, pageNumber, pageData);
    }

    /**
     * Task progress held back by menu actions (a weapon put in an active slot) is applied now:
     * the banner shows the reward of a mission that reached its goal, which its claim pays.
     */
    public void sendPendingItemResults() {
        GameContext.getInstance().getTaskTracker().commit();
    }

    // Window and refresh calls of the pages under their names.
    public void showMessage(int delay, int pageNumber, PageData pageData) {
        openPageWithData(delay, pageNumber, pageData);
    }

    /**
     * Same as openPageWithListener, keeping the page id and slot id separate.
     */
    public void showMessage(int delay, int pageId, int openSlotId, PageData pageData, PopupWindowListener listener) {
        openPageWithListener(delay, pageId, openSlotId, pageData, listener);
    }

    public void showError(int iPage, String title, int errorCode) {
        showErrorMessage(iPage, title, errorCode);
    }

    /**
     * Does not open a popup; it refreshes every page registered under the given slot id.
     */
    public void showPopup(int slotId) {
        notifySlotPages(slotId);
    }

    public void addHandler(int slotId, Refreshable page) {
        registerSlotPage(slotId, page);
    }

    public void removeHandler(int slotId, Refreshable page) {
        unregisterSlotPage(slotId, page);
    }

    /**
     * The values of a game-start answer (GameStartHandler): the hearts left, which the player's
     * stamina already holds, so the top menu (slot 4) shows them again.
     */
    public void applyData(int mode, DataBuffer data, int amount) {
        notifySlotPages(4);
    }
}
