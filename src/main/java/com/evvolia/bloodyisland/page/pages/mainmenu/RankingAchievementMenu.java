/*
 * A column of four image buttons that slide in at the right edge, plus a ranking button and an
 * achievement button in the top row that appear or close as the top button toggles them. On every
 * update, updateEffect adds, animates or removes a badge overlay on the effect button from the
 * daily board's pending count, then refreshButtons makes the optional buttons match the toggle.
 * Clicks play a click sound, then open a page, a games-service screen or the store. If the player
 * is not signed in, a games-service click runs signOut instead. close detaches the connection
 * listener before dropping references.
 */
package com.evvolia.bloodyisland.page.pages.mainmenu;

import app.games.ConnectionListener;
import app.games.GamesManager;
import com.game.menu.image.GlobalImageMenu;
import com.engine.play.model.data.GameData;
import com.b.l.b.b.j.DataStoreHandler;
import com.engine.game.sound.SoundPlayer;
import com.app.graphics.Canvas;
import com.app.math.RandomUtil;
import com.app.sprite.Entity;
import com.app.util.Log2;
import com.app.util.widget.ButtonListener;
import com.app.util.widget.ImageButton;
import com.evvolia.bloodyisland.main.MainGame;
import com.evvolia.bloodyisland.main.etc.FileFlags;
import com.evvolia.bloodyisland.page.PageHandler;

public class RankingAchievementMenu extends Entity implements ConnectionListener, ButtonListener {
    /**
     * Button ids route clicks in onClick and let findChild locate the optional ranking and
     * achievement buttons.
     */
    private final int buttonIdTop = 1;
    private final int buttonIdAchievement = 2;
    private final int buttonIdRanking = 3;
    private final int buttonIdEffect = 4;
    private final int buttonIdMenu = 5;
    private final int buttonIdSub = 6;

    private PageHandler page;
    private GameData gameData;
    private GamesManager achievementManager;
    private boolean showRankingMode;
    private int buttonSize;
    private int buttonHeight;
    private int buttonX;
    private int buttonY;
    /**
     * 0 means no badge overlay; otherwise it holds the handle returned by addOverlay.
     */
    private int effectId;

    public RankingAchievementMenu(int x, int y, int w, int h) {
        super(x, y, w, h);

        page = PageHandler.getInstance();
        gameData = GameData.getInstance();
        achievementManager = GamesManager.getExistingInstance();
        showRankingMode = false;
        buttonSize = 118;
        buttonHeight = 119;
        final int buttonCount = 4;
        // With four buttons 119 high inside 500 px, the gap is (500 - 476) / 4 = 6.
        int buttonGap = (500 - buttonCount * buttonHeight) / buttonCount;

        // First Button
        buttonX = w - buttonSize - 22;
        // With a gap of 6, the first row starts at 121.
        buttonY = buttonGap + 100 + 15;
        ImageButton button = new ImageButton(buttonX, buttonY, buttonSize, buttonHeight);
        button.setImage(GlobalImageMenu.mainMenuImages[11], 0, 0xff);
        button.setPressScale(1, 1.5f);
        button.setId(buttonIdTop);
        addChild(button);
        button.setSlideIn(5, w, buttonX);
        button.setListener(this);

        // Second Button
        int rowY = buttonY + buttonHeight + buttonGap;
        button = new ImageButton(buttonX, rowY, buttonSize, buttonHeight);
        button.setImage(GlobalImageMenu.mainMenuImages[53], 0, 0xff);
        button.setPressScale(1, 1.5f);
        button.setId(buttonIdEffect);
        addChild(button);
        button.setSlideIn(5, w, buttonX);
        button.setListener(this);

        // Third Button
        rowY += buttonHeight + buttonGap;
        button = new ImageButton(buttonX, rowY, buttonSize, buttonHeight);
        button.setImage(GlobalImageMenu.mainMenuImages[12], 0, 0xff);
        button.setPressScale(1, 1.5f);
        button.setId(buttonIdMenu);
        addChild(button);
        button.setSlideIn(5, w, buttonX);
        button.setListener(this);

        // Sub Button
        rowY += buttonHeight + buttonGap;
        button = new ImageButton(buttonX, rowY, buttonSize, buttonHeight);
        button.setImage(GlobalImageMenu.mainMenuImages[13], 0, 0xff);
        button.setPressScale(1, 1.5f);
        button.setId(buttonIdSub);
        addChild(button);
        button.setSlideIn(5, w, buttonX);
        button.setListener(this);
    }

    @Override
    public void close() {
        page = null;
        gameData = null;
        if (achievementManager != null) {
            achievementManager.setConnectionListener(null);
            achievementManager = null;
        }
        super.close();
    }

    @Override
    public synchronized void draw(Canvas canvas) {
        // Children are clipped to the 1280 by 800 area while they draw, and the canvas is restored
        // afterwards.
        canvas.clipRect(0.0f, 0.0f, 1280.0f, 800.0f);
        super.draw(canvas);
        canvas.restore();
    }

    @Override
    public synchronized int update() {
        // The badge is updated before the optional buttons each frame, and both before the
        // children update.
        updateEffect();
        refreshButtons();
        return super.update();
    }

    public void startRankingEffect() {
        int x, y;
        int width = 51;
        int height = 64;
        ImageButton button = (ImageButton) findChild(buttonIdEffect);
        if (button != null) {
            // On the effect button the badge is 51 by 51, placed 20 px above its top and 50 px in
            // from its right edge.
            height = width;
            y = -20;
            x = (int) button.getFrame().width - 50;
        } else {
            width = 64;
            x = 0;
            y = 0;
        }
        effectId = button.addOverlay(GlobalImageMenu.mainMenuImages[46], x, y,
                width, height, 0, 0xff);
    }

    public void updateEffect() {
        int boardID = gameData.getDailyBoard().getPendingCount();
        ImageButton button = (ImageButton) findChild(buttonIdEffect);

        // A badge is only added while the daily board has pending entries.
        if (effectId == 0) {
            if (boardID > 0)
                startRankingEffect();
        } else {
            if (boardID > 0) {
                int ms = getFrameCount();
                // Every 50th frame the badge gets a short rotation, turned either way by
                // RandomUtil.chance(50), and a scale pulse.
                if (ms % 50 == 0) {
                    button.getOverlay(effectId).addRotation(0, 20, 2, 1, 0,
                            RandomUtil.chance(50) ? 2000 : -2000, 0.0f);
                    button.getOverlay(effectId).addScale(0, 10, 0, 0, 0, 0.2f, 0.2f,
                            0.2f, 0.0f, 0.0f, 0.0f);
                }
            } else {
                // The overlay is removed once nothing is pending, and effectId is reset to 0 so a
                // later pending count adds a new badge.
                button.removeOverlay(effectId);
                effectId = 0;
            }
        }
    }

    public void refreshButtons() {
        // Runs every frame; the show methods build a button only when it is missing and the hide
        // methods close one only when it is present, so repeated calls change nothing.
        if (showRankingMode) {
            showRankingButton();
            showAchievementButton();
        } else {
            hideRankingButton();
            hideAchievementButton();
        }
    }

    public void hideRankingButton() {
        if (findChild(buttonIdRanking) != null) {
            findChild(buttonIdRanking).close();
        }
    }

    public void showRankingButton() {
        if (findChild(buttonIdRanking) == null) {
            Log2.log("LOG", "makeRankingButton()");
            getBounds();
            // The ranking button sits one button width plus 5 px to the left of the top button, in
            // the same row.
            ImageButton button = new ImageButton(buttonX - (buttonSize + 5), buttonY, buttonSize, buttonHeight);
            button.setImage(GlobalImageMenu.mainMenuImages[89], 0, 0xff);
            button.setPressScale(1, 1.5f);
            button.setId(buttonIdRanking);
            addChild(button);
            button.setListener(this);
        }
    }

    public void hideAchievementButton() {
        if (findChild(buttonIdAchievement) != null) {
            findChild(buttonIdAchievement).close();
        }
    }

    public void showAchievementButton() {
        if (findChild(buttonIdAchievement) == null) {
            Log2.log("LOG", "makeAchievementButton()");
            getBounds();
            // The achievement button sits two steps of 123 px to the left of the top button.
            ImageButton button = new ImageButton(buttonX - (buttonSize + 5) * 2, buttonY, buttonSize, buttonHeight);
            button.setImage(GlobalImageMenu.mainMenuImages[54], 0, 0xff);
            button.setPressScale(1, 1.5f);
            button.setId(buttonIdAchievement);
            addChild(button);
            button.setListener(this);
        }
    }

    @Override
    public void onClick(ImageButton button) {
        if (button != null) {
            switch (button.getId()) {
                case buttonIdTop: {
                    // Only the flag changes here; the next update builds or closes the ranking and
                    // achievement buttons.
                    showRankingMode = !showRankingMode;
                    SoundPlayer.getInstance().playClick();
                }
                break;
                case buttonIdAchievement:
                    SoundPlayer.getInstance().playClick();
                    if (achievementManager != null) {
                        // A player who is not signed in is sent back to the title through signOut
                        // instead of opening achievements.
                        if (!achievementManager.isSignedIn()) {
                            signOut();
                        } else {
                            GamesManager.getExistingInstance().showAchievements();
                        }
                    }
                    break;
                case buttonIdRanking:
                    SoundPlayer.getInstance().playClick();
                    if (achievementManager != null) {
                        if (!achievementManager.isSignedIn()) {
                            signOut();
                        } else {
                            GamesManager.getExistingInstance().showLeaderboards();
                        }
                    }
                    break;
                case buttonIdEffect:
                    SoundPlayer.getInstance().playClick();
                    if (page != null) {
                        page.openPage(0, 10055);
                    }
                    break;
                case buttonIdMenu: {
                    SoundPlayer.getInstance().playClick();
                    if (page != null) {
                        page.openPage(0, 10028);
                    }
                    break;
                }
                case buttonIdSub: {
                    SoundPlayer.getInstance().playClick();

                    ((MainGame) getOwner()).openStorePage();
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    public void onSignInFailed() {
    }

    @Override
    public void onSignInSucceeded() {
    }

    private void signOut() {
        // The signed-out state is saved before the sign-out file is deleted and the title is shown
        // with sub 7; without a page, only the save happens.
        GameData.getInstance().setSignedOut(true);
        DataStoreHandler.getInstance().save(null);
        if (page != null) {
            FileFlags.deleteFile(page.getActivity(), "signout.dat");
            page.showTitleWithSub(7);
        }
    }
}
