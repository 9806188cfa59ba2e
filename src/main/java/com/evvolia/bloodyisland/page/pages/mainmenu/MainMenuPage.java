/*
 * Builds and runs the main hub screen as an Entity whose children are found again by the integer
 * ids given to them with setId. The constructor places four top buttons, three bottom mode
 * buttons, a background and a top panel. Each update() frame then adds or releases the lower panel
 * (id 13) and the side button (id 4), sets badges on three buttons from GameData and RankData, and
 * turns the active EventQueue event into a popup or zoom overlay. Clicks are routed by id to the
 * MainMenuActionListener or to PageHandler. checkExit and onResult ask for confirmation before
 * leaving while queued events remain unfinished.
 */
package com.evvolia.bloodyisland.page.pages.mainmenu;

import com.app.util.Clock;
import com.app.util.widget.Button;
import com.app.util.widget.ButtonListener;
import com.engine.analytics.Analytics;
import com.engine.game.logic.state.EventQueue;
import com.engine.play.model.data.GameData;
import com.engine.game.logic.state.card.CardData;
import com.engine.game.logic.state.rank.RankData;
import com.b.l.b.b.j.DataStoreHandler;
import com.game.menu.image.GlobalImageMenu;
import com.engine.game.resource.TextTable;
import com.engine.game.sound.SoundPlayer;
import com.app.math.RandomUtil;
import com.b.d.Releasable;
import com.engine.scene.overlay.effect.PopupEffect;
import com.engine.scene.overlay.effect.ZoomEffect;
import com.app.sprite.Bounds;
import com.app.sprite.Entity;
import com.evvolia.bloodyisland.page.PageHandler;
import com.evvolia.bloodyisland.page.pages.dialog.BaseWindow;
import com.evvolia.bloodyisland.page.pages.dialog.DialogCallback;
import com.evvolia.bloodyisland.page.pages.dialog.OkCancelWindow;
import com.evvolia.bloodyisland.page.pages.mainmenu.lowerpanel.LowerPanel;
import com.evvolia.bloodyisland.page.pages.mainmenu.lowerpanel.LowerPanelDialog;
import com.evvolia.bloodyisland.page.pages.mainmenu.lowerpanel.PanelDialogListener;
import com.evvolia.bloodyisland.page.pages.mainmenu.lowerpanel.PanelListener;
import com.evvolia.bloodyisland.page.pages.mainmenu.toppanel.TopPanel;
import com.evvolia.bloodyisland.page.pages.mainmenu.toppanel.TopPanelDialog;
import com.evvolia.bloodyisland.page.pages.weapon2.WeaponListPage;
import com.evvolia.bloodyisland.page.pages.weapon2.WeaponSelectListener;
import com.evvolia.bloodyisland.page.pages.popup.PopupWindowListener;

/**
 * The six listener interfaces let children (buttons, panels, the weapon list and dialog windows)
 * report back here, and every handler below switches on a child id or window id.
 */
public class MainMenuPage extends Entity implements ButtonListener,
        PanelListener, PanelDialogListener, WeaponSelectListener,
        PopupWindowListener, DialogCallback {
    /**
     * Passed as the first argument to every PageHandler.openPage call; getNextLevel adds one and
     * is used only for the exit confirmation page.
     */
    private int level;
    private RankData rankData;
    private CardData cardData;
    /**
     * Badge image handles for three slots: 0 is button 5, 1 is button 4 and 2 is button 7. A value
     * of 0 means no badge is shown, and updateSlots uses that to decide whether to add or remove
     * one.
     */
    private int[] slotIds;
    private MainMenuActionListener listener;
    private GameData gameData;
    private PageHandler pageManager;

    private final int  buttonIdOne;
    private final int  buttonIdTwo;
    private final int  buttonIdFive;
    private final int  buttonIdSeven;
    private final int  buttonIdSix;
    private final int  buttonIdFour;
    private final int  buttonIdEleven;
    private final int  buttonIdTwelve;
    private final int  buttonIdThirteen;
    private final int  buttonIdFourteen;
    private final int  buttonIdFifteen;
    private final int buttonIdSixteen;
    private final int buttonIdSeventeen;
    private final int buttonIdEighteen;
    private final int buttonIdTwentyThree;
    private final int buttonIdTwentyFour;
    private final int buttonIdTwentyFive;

    private final int indexZero;
    private final int indexOne;
    private final int indexTwo;
    private final int indexThree;

    public MainMenuPage(int projectionX, int projectionY, int projectionWidth,
                        int projectionHeight) {
        buttonIdOne = 1;
        buttonIdTwo  = 2;
        buttonIdFive  = 5;
        buttonIdSeven   =7 ;
        buttonIdSix  = 6  ;
        buttonIdFour  = 4;
        buttonIdEleven = 11;
        buttonIdTwelve   = 12;
        buttonIdThirteen = 13;
        buttonIdFourteen = 14;
        buttonIdFifteen = 15;
        buttonIdSixteen = 16;
        buttonIdSeventeen = 17;
        buttonIdEighteen = 18;
        buttonIdTwentyThree = 23;
        buttonIdTwentyFour = 24;
        buttonIdTwentyFive = 25;
        indexZero = 0;
        indexOne = 1;
        indexTwo = 2;
        indexThree = 3;
        // Bounds must be set before the add* calls, because each of them reads getBounds() to
        // place its children.
        super.setBounds(projectionX, projectionY, projectionWidth,
                projectionHeight);

        // One handle per badge slot, all 0 (no badge) at the start.
        slotIds = new int[3];
        this.pageManager = PageHandler.getInstance();
        this.gameData = GameData.getInstance();
        rankData = gameData.getRankData();
        cardData = gameData.getCardData();

        // addTopButtons and addBottomButtons first release any child already holding their ids, so
        // calling either again rebuilds that row.
        addTopButtons();
        addBottomButtons();
        addBackground();
        addTopPanel();

        Analytics.logScreen("Screen_MainMenu");
    }

    @Override
    public void release() {
        // After these references are cleared, update() would dereference null gameData and
        // rankData, so the page must not be updated once released; the click handlers check for
        // null for the same reason.
        pageManager = null;
        gameData = null;
        rankData = null;
        listener = null;
        slotIds = null;
        cardData = null;

        super.release();
    }

    public int getLevel() {
        return level;
    }

    public int getNextLevel() {
        return level + 1;
    }

    public void setListener(MainMenuActionListener listener) {
        this.listener = listener;
    }

    /** The weapon MainMenus keeps, shown in the weapon carousel under the hub's buttons. */
    public void setWeaponId(int weaponId) {
        // Each call adds a new WeaponListPage child with id 1.
        showBonusPanel(weaponId);
    }

    @Override
    public synchronized int update() {
        // updateSlots runs before updateSideButton, and badge slot 1 targets child 4, which
        // updateSideButton creates. So in the frame the side button first appears it has no badge
        // yet, and the badge is added on the next frame.
        updateCardButton();
        updateSlots();
        updateSideButton();
        showEffects();
        return super.update();
    }

    public void showBonusPanel(int level) {
        Bounds b = getBounds();
        // Full-page weapon list showing the given id, tagged id 1 and wired back so that a pick
        // reaches onWeaponSelected.
        WeaponListPage weaponInfo = new WeaponListPage(0, 0, b.width, b.height);
        weaponInfo.showWeapon(level);
        addChild(weaponInfo);
        weaponInfo.setId(1);
        weaponInfo.setListener((WeaponSelectListener) this);
        weaponInfo.setScale(-10);
    }

    private void addBackground() {
        // Sized to a fixed 1280x800 rather than to this page's bounds, with child id 14.
        RankingAchievementMenu background = new RankingAchievementMenu(0, 0, 1280, 800);
        background.setId(14);
        addChild(background);
        background.setScale(10.0f);
    }

    private void removeTopButtons() {
        // Releases any existing button under the ids 2, 5, 7 and 6 that addTopButtons is about to
        // reuse.
        if (getChild(2) != null)
            getChild(2).release();
        if (getChild(5) != null)
            getChild(5).release();
        if (getChild(7) != null)
            getChild(7).release();
        if (getChild(6) != null)
            getChild(6).release();
    }

    private void addTopButtons() {
        removeTopButtons();
        Bounds bounds = getBounds();
        int x = bounds.x + 15;
        int y = bounds.y;
        // Places the row near the bottom edge. For example, y = 0 and height = 800 give 800 - 119
        // - 20 - 35 = 626, so the 119-high buttons end at 745.
        int CardBtnY = bounds.height + y - 119 - 20 - 35;

        // Each top button is 138x119 and gets the same three-part frame (images 15, 16 and 17 at x
        // 0, 24 and 116) before its icon and label.
        Button cardBtn = new Button(x, CardBtnY, 138, 119);

        cardBtn.addImage(GlobalImageMenu.mainMenuImages[15], 0,
                100, 24, 67, 0, 255);
        cardBtn.addImage(GlobalImageMenu.mainMenuImages[16], 24,
                100, 92, 66, 0, 255);
        cardBtn.addImage(GlobalImageMenu.mainMenuImages[17], 116,
                99, 22, 67, 0, 255);
        // A textureId of -1 marks an image that is not loaded yet; it is loaded here before its
        // width and height are read for scaling.
        if (GlobalImageMenu.mainMenuImages[73].textureId == -1)
            GlobalImageMenu.mainMenuImages[73].load();

        // The icon is drawn at 60% of its native size, so a 200x150 image becomes 120x90; the int
        // cast truncates fractions.
        int cardW = (int) (GlobalImageMenu.mainMenuImages[73].width * 0.6f);
        int cardH = (int) (GlobalImageMenu.mainMenuImages[73].height * 0.6f);

        cardBtn.addImage(GlobalImageMenu.mainMenuImages[73], 69,
                129, cardW, cardH, 17, 255);
        if (GlobalImageMenu.cardContentsImages[29].textureId == -1)
            GlobalImageMenu.cardContentsImages[29].load();
        int titleW = (int) (GlobalImageMenu.cardContentsImages[29].width * 0.8f);
        int titleH = (int) (GlobalImageMenu.cardContentsImages[29].height * 0.8f);
        cardBtn.addImage(GlobalImageMenu.cardContentsImages[29], 69, 129 + 38, titleW,
                titleH, 18, 255);
        addChild(cardBtn);

        // Id 2 opens the weapon menu through the listener, and event type 6 in showEffects zooms
        // onto this button.
        cardBtn.setId(2);
        cardBtn.setScale(1f);
        cardBtn.setListener(this);
        cardBtn.setAnimation(6, 1.1f);
        cardBtn.start();
        cardBtn.setMotion(3, 800, CardBtnY);

        // Steps 168 = 138 width + 30 gap, so with bounds.x = 0 the buttons sit at x 15, 183, 351
        // and 519.
        x += 168;
        Button msionBtn = new Button(x, CardBtnY, 138, 119);

        msionBtn.addImage(GlobalImageMenu.mainMenuImages[15], 0,
                100, 24, 67, 0, 255);
        msionBtn.addImage(GlobalImageMenu.mainMenuImages[16], 24,
                100, 92, 66, 0, 255);
        msionBtn.addImage(GlobalImageMenu.mainMenuImages[17], 116,
                99, 22, 67, 0, 255);
        if (GlobalImageMenu.mainMenuImages[76].textureId == -1)
            GlobalImageMenu.mainMenuImages[76].load();

        cardW = (int) (GlobalImageMenu.mainMenuImages[76].width * 0.6f);
        cardH = (int) (GlobalImageMenu.mainMenuImages[76].height * 0.6f);

        msionBtn.addImage(GlobalImageMenu.mainMenuImages[76], 69,
                129, cardW, cardH, 17, 255);

        if (GlobalImageMenu.chargeImages[4].textureId == -1)
            GlobalImageMenu.chargeImages[4].load();
        int achieveW = (int) (GlobalImageMenu.chargeImages[4].width * 0.75f);
        int achieveH = (int) (GlobalImageMenu.chargeImages[4].height * 0.75f);

        msionBtn.addImage(GlobalImageMenu.chargeImages[4], 69,
                119, achieveW, achieveH, 18, 255);
        msionBtn.setListener(this);
        msionBtn.setAnimation(6, 1.2f);
        msionBtn.start();
        // Id 5 opens the options menu and carries badge slot 0, driven by the sum of both GameData
        // slot counts.
        msionBtn.setId(5);

        msionBtn.setMotion(3, 800, CardBtnY);
        addChild(msionBtn);

        x += 168;
        Button BagBtn = new Button(x, CardBtnY, 138, 119);

        BagBtn.addImage(GlobalImageMenu.mainMenuImages[15], 0,
                100, 24, 67, 0, 255);
        BagBtn.addImage(GlobalImageMenu.mainMenuImages[16], 24,
                100, 92, 66, 0, 255);
        BagBtn.addImage(GlobalImageMenu.mainMenuImages[17], 116,
                99, 22, 67, 0, 255);

        if (GlobalImageMenu.mainMenuImages[78].textureId == -1)
            GlobalImageMenu.mainMenuImages[78].load();

        cardW = (int) (GlobalImageMenu.mainMenuImages[78].width * 0.6f);
        cardH = (int) (GlobalImageMenu.mainMenuImages[78].height * 0.6f);

        BagBtn.addImage(GlobalImageMenu.mainMenuImages[78], 69,
                129, cardW, cardH, 17, 255);

        if (GlobalImageMenu.mainMenuImages[85].textureId == -1)
            GlobalImageMenu.mainMenuImages[85].load();
        int bagW = (int) (GlobalImageMenu.mainMenuImages[85].width * 0.5f);
        int bagH = (int) (GlobalImageMenu.mainMenuImages[85].height * 0.5f);

        BagBtn.addImage(GlobalImageMenu.mainMenuImages[85], 69,
                119, bagW, bagH, 18, 255);
        BagBtn.setListener(this);
        BagBtn.setAnimation(6, 1.2f);
        BagBtn.start();
        // Id 7 opens page 10037 and carries badge slot 2, driven by the reward state count.
        BagBtn.setId(7);
        BagBtn.setMotion(3, 800, CardBtnY);

        addChild(BagBtn);

        // The store button goes one more 168 step to the right, at x + 168, without advancing x.
        Button storeBtn = new Button(x + 168, CardBtnY, 138, 119);

        storeBtn.addImage(GlobalImageMenu.mainMenuImages[15], 0,
                100, 24, 67, 0, 255);
        storeBtn.addImage(GlobalImageMenu.mainMenuImages[16], 24,
                100, 92, 66, 0, 255);
        storeBtn.addImage(GlobalImageMenu.mainMenuImages[17], 116,
                99, 22, 67, 0, 255);

        if (GlobalImageMenu.mainMenuImages[77].textureId == -1)
            GlobalImageMenu.mainMenuImages[77].load();

        cardW = (int) (GlobalImageMenu.mainMenuImages[77].width * 0.6f);
        cardH = (int) (GlobalImageMenu.mainMenuImages[77].height * 0.6f);

        storeBtn.addImage(GlobalImageMenu.mainMenuImages[77], 69,
                129, cardW, cardH, 17, 255);

        if (GlobalImageMenu.mainMenuImages[86].textureId == -1)
            GlobalImageMenu.mainMenuImages[86].load();
        int storeW = (int) (GlobalImageMenu.mainMenuImages[86].width * 0.5f);
        int storeH = (int) (GlobalImageMenu.mainMenuImages[86].height * 0.5f);

        storeBtn.addImage(GlobalImageMenu.mainMenuImages[86], 69,
                119, storeW, storeH, 18, 255);
        storeBtn.setListener(this);
        storeBtn.setAnimation(6, 1.2f);
        storeBtn.start();
        // Id 6 opens page 10056.
        storeBtn.setId(6);
        storeBtn.setMotion(3, 800, CardBtnY);

        addChild(storeBtn);
    }

    public void removeBottomButtons() {
        // Releases any existing bottom buttons under ids 11, 12 and 15 before addBottomButtons
        // recreates them.
        if (getChild(11) != null)
            getChild(11).release();
        if (getChild(12) != null)
            getChild(12).release();
        if (getChild(15) != null)
            getChild(15).release();
    }

    private void addBottomButtons() {
        removeBottomButtons();

        Bounds bounds = getBounds();
        int PanelWidth = 190;
        int PanelHeight = 116;

        int ENTERY = 20;
        // The panels are laid out right to left. With bounds 1280x800 at 0,0: cancelX = 1090,
        // bonusX = 900, rewardX = 710, and panelY = 800 - 116 - 20 = 664.
        int cancelX = bounds.x + bounds.width - PanelWidth;
        int y = bounds.y;
        int panelY = bounds.height + y - PanelHeight - ENTERY;

        addCancelPanel(cancelX, panelY, PanelWidth, PanelHeight);
        int bonusX = cancelX - PanelWidth;
        addBonusPanel(bonusX, panelY, PanelWidth, PanelHeight);

        int rewardX = bonusX - PanelWidth;
        addRewardPanel(rewardX, panelY, PanelWidth, PanelHeight);
    }

    @Override
    public void onButtonClick(Button button) {
        // The click sound plays for every callback, including a null button or an id not listed
        // below.
        SoundPlayer.getInstance().playClick();
        if (button != null) {
            // Ids 2 and 5 and the mode buttons 11, 12 and 15 (modes 1, 2 and 3) go to the
            // listener. Ids 4, 6 and 7 open pages 10043, 10056 and 10037 at the current level.
            switch (button.getId()) {
                case 2:
                    if (listener != null)
                        listener.showWeaponMenu();
                    break;
                case 4:
                    if (pageManager != null)
                        pageManager.openPage(getLevel(), 10043);
                    break;
                case 5:
                    if (listener != null)
                        listener.showOptionsMenu();
                    break;
                case 6:
                    if (pageManager != null)
                        pageManager.openPage(getLevel(), 10056);
                    break;
                case 7:
                    if (pageManager != null)
                        pageManager.openPage(getLevel(), 10037);
                    break;
                case 11:
                    if (listener != null)
                        listener.selectMode(1);
                    break;

                case 12:
                    if (listener != null)
                        listener.selectMode(2);
                    break;
                case 15:
                    if (listener != null)
                        listener.selectMode(3);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onWeaponSelected(int itemId) {
        // Forwards the weapon list's pick to the hub listener; it is dropped when no listener is
        // set.
        if (listener != null)
            listener.onWeaponIdChanged(itemId);
    }

    public void showSlotEffect(int index) {
        // The badge's x offset is the button width plus a delta. For a 138-wide button that is 138
        // - 40 = 98 for slots 0 and 1, and 138 - 50 = 88 for slot 2. It sits 10 pixels above the
        // top edge.
        final int SLOT_DELTA = -40;

        Button targetButton = null;
        int delta = 0;

        // Any index other than 0 to 2 leaves targetButton null, so nothing is added and slotIds is
        // not touched.
        switch (index) {
            case 0:
                targetButton = (Button) getChild(5);
                delta = SLOT_DELTA;
                break;
            case 1:
                targetButton = (Button) getChild(4);
                delta = SLOT_DELTA;
                break;
            case 2:
                targetButton = (Button) getChild(7);
                delta = -50;
                break;
        }

        if (targetButton != null) {
            int dx = (int) targetButton.getRect().width + delta;
            int dy = -10;
            int dw = 64;
            int dh = 64;

            // The handle returned by addImage is kept so updateSlots can later remove this badge
            // or reach its emitter.
            slotIds[index] = targetButton.addImage(GlobalImageMenu.mainMenuImages[46], dx, dy, dw, dh, 0, 0xFF);
        }
    }

    // keeps a badge on buttons 5, 4 and 7 while they have something pending
    public void updateSlots() {
        Button targetButton = null;
        int newSlots = 0;
        // For each slot, a count is computed and matched with its button. A count above 0 means
        // the button should carry a badge.
        for (int i = 0; i < 3; ++i) {
            switch (i) {
                case 0:
                    newSlots = gameData.getSlotCountA();
                    newSlots += gameData.getSlotCountB();
                    targetButton = (Button) getChild(5);
                    break;
                case 1:
                    // This is the same rank-point value that updateSideButton uses to decide
                    // whether button 4 exists.
                    newSlots = rankData.getRankPoints(Clock.now());
                    targetButton = (Button) getChild(4);
                    break;
                case 2:
                    newSlots = gameData.getRewardState().getCount();
                    targetButton = (Button) getChild(7);
                    break;
                default:
                    continue;
            }
            // No badge and a positive count adds one. An existing badge with a count of 0 or less
            // is removed and its handle reset to 0. An existing badge with a positive count emits
            // particles.
            if (slotIds[i] == 0) {
                if (newSlots > 0) {
                    showSlotEffect(i);
                }
            } else {
                if (newSlots <= 0) {
                    targetButton.removeEffect(slotIds[i]);
                    slotIds[i] = 0;
                } else {
                    // Emits on frames 0, 50, 100 and so on, rather than every frame.
                    if (getFrameCount() % 50 == 0) {
                        // The horizontal value is +2000 or -2000, depending on
                        // RandomUtil.roll(50).
                        targetButton.getEmitter(slotIds[i]).emit(0, 20, 2, 1, 0, RandomUtil.roll(50) ? 2000 : -2000, 0);
                        targetButton.getEmitter(slotIds[i]).emit(0, 10, 0, 0, 0, 0.2f,
                                0.2f, 0.2f, 0, 0, 0);
                    }
                }
            }
        }
    }

    private void addRewardPanel(int projectionX, int projectionY,
                                int projectionWidth, int projectionHeight) {
        // Id 11 selects mode 1. Positions are relative to the button: with width 190 the two
        // 70%-scaled icons sit at x 75 and 115, and the 139x49 label (image 82) sits at x 95,
        // below them.
        Button btn = new Button(projectionX, projectionY, projectionWidth,
                projectionHeight);
        if (GlobalImageMenu.cardContentsImages[47].textureId == -1)
            GlobalImageMenu.cardContentsImages[47].load();
        btn.addImage(GlobalImageMenu.cardContentsImages[47], projectionWidth / 2 - 20, projectionHeight - 10,
                (int) (GlobalImageMenu.cardContentsImages[47].width * 0.7f),
                (int) (GlobalImageMenu.cardContentsImages[47].height * 0.7f),
                18, 0xFF);

        if (GlobalImageMenu.cardContentsImages[43].textureId == -1)
            GlobalImageMenu.cardContentsImages[43].load();
        btn.addImage(GlobalImageMenu.cardContentsImages[43], projectionWidth / 2 + 20, projectionHeight - 10,
                (int) (GlobalImageMenu.cardContentsImages[43].width * 0.7f),
                (int) (GlobalImageMenu.cardContentsImages[43].height * 0.7f),
                18, 0xFF);

        btn.addImage(GlobalImageMenu.mainMenuImages[82], projectionWidth / 2,
                projectionHeight + 10, 139, 49, 18, 0xFF);

        btn.setId(11);
        btn.setAnimation(6, 1.2f);
        btn.start();
        btn.setListener(this);
        btn.setMotion(3, 800, projectionY);
        addChild(btn);
    }

    private void addBonusPanel(int projectionX, int projectionY,
                               int projectionWidth, int projectionHeight) {
        Button btn = new Button(projectionX, projectionY, projectionWidth,
                projectionHeight);

        // Icon y is the height plus 65, which gives 181 for the default 116-high panel. The icon
        // is scaled to 120%.
        int bagH = projectionHeight + 35;
        bagH += 30;

        if (GlobalImageMenu.cardContentsImages[10].textureId == -1)
            GlobalImageMenu.cardContentsImages[10].load();
        btn.addImage(GlobalImageMenu.cardContentsImages[10], projectionWidth / 2,
                bagH,
                (int) (GlobalImageMenu.cardContentsImages[10].width * 1.2f),
                (int) (GlobalImageMenu.cardContentsImages[10].height * 1.2f),
                18, 0xFF);

        btn.addImage(GlobalImageMenu.mainMenuImages[83], projectionWidth / 2,
                projectionHeight + 10, 213, 45, 18, 0xFF);

        // Id 12 selects mode 2, and event type 12 in showEffects zooms onto this button.
        btn.setId(12);
        btn.setAnimation(6, 1.2f);
        btn.start();
        btn.setListener(this);
        btn.setMotion(3, 800, projectionY);
        addChild(btn);
    }

    private void addCancelPanel(int projectionX, int projectionY,
                                int projectionWidth, int projectionHeight) {
        Button btn = new Button(projectionX, projectionY, projectionWidth,
                projectionHeight);

        if (GlobalImageMenu.mainMenuImages[87].textureId == -1)
            GlobalImageMenu.mainMenuImages[87].load();
        // The icon is drawn at native size, at y = 116 + 10 - 45 = 81 for the default height,
        // above the 82x43 label.
        btn.addImage(GlobalImageMenu.mainMenuImages[87], projectionWidth / 2,
                projectionHeight + 10 - 45,
                (int) (GlobalImageMenu.mainMenuImages[87].width * 1.0f),
                (int) (GlobalImageMenu.mainMenuImages[87].height * 1.0f),
                18, 0xFF);

        btn.addImage(GlobalImageMenu.mainMenuImages[88], projectionWidth / 2,
                projectionHeight + 10, 82, 43, 18, 0xFF);

        // Id 15 selects mode 3.
        btn.setId(15);
        btn.setAnimation(6, 1.2f);
        btn.start();
        btn.setListener(this);
        btn.setMotion(3, 800, projectionY);
        addChild(btn);
    }

    private void addTopPanel() {
        Bounds bounds = getBounds();
        // A 168x168 top panel at x + 15, y + 150 with id 16. When it closes, onChildClosed opens
        // page 10076 with window id 17.
        int StartPosX = bounds.x + 15, StartPosY = bounds.y + 150;

        TopPanel panel = new TopPanel(StartPosX, StartPosY,
                168, 168);
        addChild(panel);
        panel.setId(16);
        panel.setListener(this);
        // The -168 passed here equals the panel's own width.
        panel.setMotion(4, -168, StartPosX);

    }

    private void addLowerPanel() {
        Bounds bounds = getBounds();
        // Placed 220 pixels below the top panel with id 13. When it closes, onChildClosed opens
        // page 10060 with window id 18.
        int StartPosX = bounds.x + 15, StartPosY = bounds.y + 150 + 220;

        LowerPanel panel = new LowerPanel(StartPosX, StartPosY,
                168, 168);
        addChild(panel);
        panel.setId(13);
        panel.setListener(this);
        panel.setMotion(4, -168, StartPosX);
    }

    public void updateCardButton() {
        // The lower panel exists only while cardData reports a rank at the current time. It is
        // created only when absent, so it is not rebuilt each frame, and a null cardData releases
        // it.
        if (cardData != null && cardData.hasRankAt(Clock.now())) {
            if (getChild(13) == null)
                addLowerPanel();
        } else {
            if (getChild(13) != null)
                getChild(13).release();
        }
    }

    private void addSideButton() {
        removeSideButton();
        if (getChild(16) != null) {
        }
        Bounds bounds = getBounds();
        // With bounds 1280x800 at 0,0 this gives cardBtnX = 1280 - 180 - 138 = 962 and cardBtnY =
        // 160 - 20 + 100 = 240.
        int cardBtnX = bounds.x + bounds.width - 180 - 138;
        int CARD_BUTTON_TAIL = 20;
        int NameBarY = CARD_BUTTON_TAIL + 80;
        int cardBtnY = bounds.y + 160 - CARD_BUTTON_TAIL + NameBarY;

        Button Btn = new Button(cardBtnX, cardBtnY, 138, 119);

        if (GlobalImageMenu.cardContentsImages[1].textureId == -1)
            GlobalImageMenu.cardContentsImages[1].load();
        int cardW1 = (int) (GlobalImageMenu.cardContentsImages[1].width * 0.8f);
        int cardH1 = (int) (GlobalImageMenu.cardContentsImages[1].height * 0.8f);

        Btn.addImage(GlobalImageMenu.cardContentsImages[1], 69,
                169, cardW1, cardH1, 18, 255);

        addChild(Btn);
        // Id 4 opens page 10043 and carries badge slot 1.
        Btn.setId(4);
        Btn.setScale(1.0f);
        Btn.setListener(this);
        Btn.setAnimation(6, 1.1f);
        Btn.start();
        Btn.setMotion(5, bounds.width, cardBtnX);
    }

    private void removeSideButton() {
        if (getChild(4) != null)
            getChild(4).release();

    }

    private void updateSideButton() {
        // The side button exists only while rank points at the current time are above 0. It is
        // added only when child 4 is missing and released as soon as the points drop to 0.
        if (rankData.getRankPoints(Clock.now()) > 0) {
            if (getChild(4) == null)
                addSideButton();
        } else {
            if (getChild(4) != null)
                getChild(4).release();
        }
    }

    @Override
    public void onChildClosed(Entity child) {
        if (child != null) {
            // Closing a panel opens its dialog page with this page as listener. The window id
            // passed along (18 or 17) comes back in onWindowReady.
            switch (child.getId()) {
                case 13:
                    if (pageManager != null)
                        pageManager.openPageWithListener(getLevel(),
                                10060, 18, null, this);
                    break;
                case 16:
                    if (pageManager != null)
                        pageManager.openPageWithListener(getLevel(),
                                10076, 17, null, this);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onWindowReady(Entity child, int id, Releasable data) {
        if (child != null) {
            // Switches on the window id given to openPageWithListener, not on child.getId(). The
            // casts rely on page 10076 producing a TopPanelDialog, 10060 a LowerPanelDialog and
            // 10048 an OkCancelWindow.
            switch (id) {
                case 17:
                    ((TopPanelDialog) child).setListener(this);
                    break;
                case 18:
                    ((LowerPanelDialog) child).setListener(this);
                    break;
                case 23:
                    OkCancelWindow window = (OkCancelWindow) child;
                    window.addText(TextTable.getText(22, 9),
                            48, 0x5ED8DB, 25, null);
                    ((OkCancelWindow) child).setCloseListener(this);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onChildFinished(Entity child) {
        if (child != null) {
            // Ids 17 and 18 match the window ids used for the top and lower panel dialogs.
            // Finishing one configures stage 4 or stage 1 through PageHandler.
            switch (child.getId()) {
                case 17:
                    if (pageManager != null)
                        pageManager.configureStage(4,
                                0, 0, 1, true, false);
                    break;
                case 18:
                    if (pageManager != null)
                        pageManager.configureStage(1,
                                0, 0, 1, true, false);
                    break;
                default:
                    break;
            }
        }
    }


    private void showEffects() {
        // Handles at most one event per frame. Each handled case adds its overlay and then calls
        // consume(1). Unlisted types add nothing and consume nothing. Types 6, 12 and 1 consume
        // only once their target button exists, so until then the event stays pending and is
        // retried each frame.
        EventQueue eventQueue = EventQueue.getInstance();
        if (eventQueue != null && eventQueue.isActive()) {
            int type = eventQueue.getType();
            switch (type) {
                // Popup cases get overlay id 25. Type 0 uses MenuAnimListener, which advances the
                // queue and saves when the popup finishes; types 5, 14 and 11 use
                // TouchLayerListener.
                case 0:
                    int word = 36;
                    PopupEffect multiplyEff = new PopupEffect(
                            0xFFFFFF, word, 100, 1.5f,
                            new MenuAnimListener(this));
                    multiplyEff.setText(TextTable.getText(22, 0));
                    multiplyEff.setText(TextTable.getText(22, 1));
                    addOverlay(multiplyEff);
                    multiplyEff.setScale(100);
                    multiplyEff.setId(25);
                    eventQueue.consume(1);
                    break;
                case 5:
                    word = 36;
                    multiplyEff = new PopupEffect(
                            0xFFFFFF, word, 100, 1.5f,
                            new TouchLayerListener(this));
                    multiplyEff.setText(TextTable.getText(22, 3));
                    addOverlay(multiplyEff);
                    multiplyEff.setScale(100);
                    multiplyEff.setId(25);
                    eventQueue.consume(1);
                    break;
                case 14:
                    word = 36;
                    multiplyEff = new PopupEffect(
                            0xFFFFFF, word, 100, 1.5f,
                            new TouchLayerListener(this));
                    multiplyEff.setText(TextTable.getText(22, 8));
                    multiplyEff.setText(TextTable.getText(22, 10));
                    addOverlay(multiplyEff);
                    multiplyEff.setScale(100);
                    multiplyEff.setId(25);
                    eventQueue.consume(1);
                    break;
                case 11:
                    word = 36;
                    multiplyEff = new PopupEffect(
                            0xFFFFFF, word, 100, 1.5f,
                            new TouchLayerListener(this));
                    multiplyEff.setText(TextTable.getText(22, 6));
                    addOverlay(multiplyEff);
                    multiplyEff.setScale(100);
                    multiplyEff.setId(25);
                    eventQueue.consume(1);
                    break;
                // Zoom cases get overlay id 24 and target button 2 (type 6), button 12 (type 12)
                // or button 11 (type 1).
                case 6:
                    Button targetButton = (Button) getChild(2);
                    if (targetButton != null) {
                        ZoomEffect zoomEffect = new ZoomEffect(
                                targetButton, 1.5f,
                                new BackdropLayerListener(this));
                        addOverlay(zoomEffect);
                        eventQueue.consume(1);
                        zoomEffect.setId(24);
                        zoomEffect.setScale(100);
                        // A full-screen 1280x800 button inside the zoom overlay carries the
                        // caption text at 1140, 600.
                        Button popupButton = new Button(0, 0, 1280, 800);
                        popupButton.addImage(TextTable.getText(22, 4), 1140, 600, 17,
                                0xFFFFFF, 60);
                        zoomEffect.addChild(popupButton);
                    }
                    break;
                case 12:
                    targetButton = (Button) getChild(12);
                    if (targetButton != null) {
                        ZoomEffect zoomEffect = new ZoomEffect(
                                targetButton, 1.3f,
                                new BackdropLayerListener(this));
                        addOverlay(zoomEffect);
                        eventQueue.consume(1);
                        zoomEffect.setId(24);
                        zoomEffect.setScale(100);
                        Button popupButton = new Button(0, 0, 1280, 800);
                        popupButton.addImage(TextTable.getText(22, 7), 1140, 600, 17,
                                0xFFFFFF, 60);
                        zoomEffect.addChild(popupButton);
                    }
                    break;
                case 1:
                    targetButton = (Button) getChild(11);
                    if (targetButton != null) {
                        ZoomEffect zoomEffect = new ZoomEffect(
                                targetButton, 1.3f,
                                new BackdropLayerListener(this));
                        addOverlay(zoomEffect);
                        eventQueue.consume(1);
                        zoomEffect.setId(24);
                        zoomEffect.setScale(100);
                        Button popupButton = new Button(0, 0, 1280, 800);
                        popupButton.addImage(TextTable.getText(22, 2), 1140, 600, 17,
                                0xFFFFFF, 60);
                        zoomEffect.addChild(popupButton);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onResult(BaseWindow window, boolean result) {
        if (window != null) {
            // Only the exit confirmation (window 23) is handled. On yes it clears the queue,
            // releases the id 24 zoom and id 25 popup overlays if present, and saves. Any non-null
            // window is released whatever the answer.
            switch (window.getId()) {

                case 23:
                    if (result) {
                        EventQueue eventQueue = EventQueue.getInstance();
                        if (eventQueue != null)
                            eventQueue.clear();

                        if (getChild(24) != null)
                            getChild(24).release();
                        if (getChild(25) != null)
                            getChild(25).release();
                        DataStoreHandler.getInstance().save(null);
                    }
                    break;
                default:
                    break;
            }
            window.release();
        }
    }

    // while events are still pending, leaving asks for confirmation first
    @Override
    public int checkExit() {
        // If super returns -1 and the queue is not finished, the confirmation page 10048 is opened
        // as window 23 and 0 is returned instead. Any other super result passes through unchanged.
        int result = super.checkExit();
        if (result == -1) {
            EventQueue eventQueue = EventQueue.getInstance();
            if (eventQueue != null && !eventQueue.isFinished()) {
                if (pageManager != null)
                    pageManager.openPageWithListener(getNextLevel(),
                            10048, 23, null, this);
                result = 0;
            } else {
                result = -1;
            }
        }
        return result;
    }
}
