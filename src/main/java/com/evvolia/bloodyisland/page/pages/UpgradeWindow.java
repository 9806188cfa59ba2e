/*
 * Shows a weapon upgrade popup: a dimmed backdrop, a slot image and an OK button. showLevelInfo
 * adds the weapon model, the level label, nine level pips and a two-column stat table. tick drives
 * tutorial steps 9 and 10. Step 9 covers the screen and starts a one-second timer whose flash
 * (UpgradeTimerListener, EffectEndListener) completes the step. Step 10 highlights the OK button.
 * While the tutorial is unfinished, the back key opens a skip dialog instead of closing.
 * Confirming it skips the tutorial, removes any highlight or flash, and saves.
 */
package com.evvolia.bloodyisland.page.pages;

import com.app.util.DimPanel;
import com.app.util.Log2;
import com.app.util.PopupWindow;
import com.app.util.ResultListener;
import com.app.util.widget.ClickListener;
import com.app.util.widget.Panel;
import com.b.d.Releasable;
import com.app.sprite.Bounds;
import com.app.sprite.Entity;
import com.engine.game.sound.SoundPlayer;
import com.engine.game.data.user.Tutorial;
import com.engine.play.model.data.GameData;
import com.b.l.b.b.j.DataStoreHandler;
import com.game.logic.data.user.weapon.WeaponData;
import com.game.logic.data.user.weapon.WeaponTables;
import com.game.menu.image.GlobalImageMenu;
import com.engine.game.resource.TextTable;
import com.app.game.ui.WeaponModel;
import com.engine.scene.object.effect.HighlightEffect;
import com.evvolia.bloodyisland.page.PageHandler;
import com.evvolia.bloodyisland.page.pages.dialog.BaseWindow;
import com.evvolia.bloodyisland.page.pages.dialog.DialogCallback;
import com.evvolia.bloodyisland.page.pages.dialog.OkCancelWindow;
import com.evvolia.bloodyisland.page.pages.popup.PopupWindowListener;

public class UpgradeWindow extends PopupWindow implements ClickListener, PopupWindowListener, DialogCallback {

    private final String tag = "UpgradeWindow";
    
    /**
     * Child ids used with findChild. Pips take 6 to 14, stat labels 15 to 22, and stat values 23
     * to 30.
     */
    private final int dimId = 1;
    private final int infoPanelId = 2;
    private final int modelId = 3;
    private final int okButtonId = 4; // 확인(OK)
    private final int levelLabelId = 5;
    private final int firstPipId = 6;
    private final int firstStatLabelId = 15;
    private final int firstStatValueId = 23;
    private final int slotPanelId = 31;
    private final int idSlot32 = 32;
    private final int highlightId = 33;
    private final int flashId = 34;
    private final int skipDialogId = 35;
    private final int coverId = 36;
    private final int coverTimerId = 37;

    /**
     * Set through setListener. When present it receives onClosed instead of the window releasing
     * itself.
     */
    private ResultListener listener;
    private int selectedIndex;

    public UpgradeWindow(int x, int y, int w, int h) {
        super.setBounds(x, y, w, h);

        DimPanel base = null;
        base = new DimPanel(0, 0, w, h, 225);
        addChild(base);
        base.setId(dimId);

        Panel panel = null;
        int slotWidth = 68;
        int slotHeight = 48;
        panel = new Panel(611, 521, slotWidth, slotHeight);
        panel.setImage(GlobalImageMenu.upgradeImages[1], 0, 255);
        addChild(panel);
        panel.setId(slotPanelId);

        // OK 버튼
        panel = new Panel((w - 250) / 2, 650, 250, 99);
        panel.setImage(GlobalImageMenu.gachaEventSelectImages[2], 0, 255);
        panel.addImage(GlobalImageMenu.gachaEventSelectImages[5], 125, 49, 123, 28, 48, 255);
        panel.setPressScale(1, 1.1f);
        panel.setClickListener(this);
        addChild(panel);
        panel.setId(okButtonId);
    }

    @Override
    public void release() {
        listener = null;
        super.release();
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public int getSelectedIndex() {
        // Returns the stored index plus one. It is passed to PageHandler when the skip dialog is
        // opened.
        return selectedIndex + 1;
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public void showLevelInfo(int weapon) {
        Bounds bound = null;
        bound = getBounds();

        // The weapon is looked up by the given id. Its level drives the label, the pips and both
        // stat columns.
        WeaponData wp = GameData.getInstance().getWeaponHandler().getWeaponById(weapon);

        Panel panel = null;
        panel = new Panel(217, 0, 853, 241);
        panel.setImage(GlobalImageMenu.upgradeImages[2], 0, 255);
        addChild(panel);
        panel.setId(infoPanelId);

        WeaponModel model = null;
        // The model is centred horizontally and raised 100 pixels above the vertical centre.
        model = new WeaponModel(weapon, (bound.width - 472) / 2, (bound.height - 202) / 2 - 100, 472, 202);
        addChild(model);
        model.setId(modelId);
        model.setZOffset(500);

        String number = null;
        int index = wp.getLevel();

        number = String.format("%s %d", TextTable.getUpgradeLabel(0), index);

        panel = new Panel(325, 424, 127, 25);
        panel.setLabel(number, 0, 0, 0, 0x5ed8dd, 25);
        addChild(panel);
        panel.setId(levelLabelId);

        for (int i = 0; i < 9; i++) {
            // Pip i uses image 1 when the level exceeds i, otherwise image 0. At level 3, pips 0
            // to 2 use image 1 and pips 3 to 8 use image 0.
            int exist = wp.getLevel() > i ? 1 : 0;

            panel = new Panel(452 + i * 54, 424, 62, 24);
            panel.setImage(GlobalImageMenu.gunWindowImages[exist], 0, 255);
            addChild(panel);
            panel.setId(firstPipId + i);
        }

        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 4; j++) {
                // Two columns, 345 apart at x 369 and 714. There are four rows, 36 apart from y
                // 478, labelled with upgrade labels 1 to 4.
                panel = new Panel(369 + i * 345, 478 + j * 36, 150, 25);
                panel.setLabel(TextTable.getUpgradeLabel(j + 1), 0, 0, 0, i == 0 ? 0x5ed8dd : 0xf4bc11, 25);
                addChild(panel);
                panel.setId(firstStatLabelId + i * 4 + j);
            }
        }

        for (int i = 0; i < 2; i++) {
            index = wp.getLevel();

            // first column shows the previous level's values
            if (i == 0) {
                // The left column uses level minus one, floored at 1. At level 1 both columns show
                // level-1 values; at level 4 they show levels 3 and 4.
                index--;
                if (index < 1) {
                    index = 1;
                }
            }

            for (int j = 0; j < 4; j++) {
                int value = 0;

                // Rows 0 to 3 show the stat value, max, step and base for the weapon at that
                // index.
                if (j == 0) {
                    value = WeaponTables.getStatValue(wp.getWeaponId(), index);
                } else if (j == 1) {
                    value = WeaponTables.getStatMax(wp.getWeaponId(), index);
                } else if (j == 2) {
                    value = WeaponTables.getStatStep(wp.getWeaponId(), index);
                } else if (j == 3) {
                    value = WeaponTables.getStatBase(wp.getWeaponId(), index);
                }

                String text = TextTable.formatNumber(value);

                panel = new Panel(539 + i * 345, 478 + j * 36, 150, 25);
                panel.setLabel(text, 0, 0, 0, i == 0 ? 0x5ed8dd : 0xf4bc11, 25);
                addChild(panel);
                panel.setId(firstStatValueId + i * 4 + j);
            }
        }
    }

    @Override
    public void onClick(Panel panel) {
        SoundPlayer.getInstance().playClick();

        switch (panel.getId()) {
            case okButtonId:
                if (null != listener) {
                    listener.onClosed(this);
                } else {
                    release();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public int onBackPressed() {
        int ret = super.onBackPressed();

        if (-1 == ret) {
            Log2.debug(tag, "BackPress()");

            Tutorial tutorial = Tutorial.getInstance();
            if (!tutorial.isFinished()) {
                // While the tutorial is unfinished, back opens the skip dialog with id 35 and this
                // window as listener. The popup stays open, and onWindowReady and onResult take
                // over.
                if (!tutorial.isFinished()) {
                    PageHandler.getInstance().openPageWithListener(getSelectedIndex(),
                            10048,
                            skipDialogId,
                            null,
                            this);
                }
            } else {
                if (null != listener) {
                    listener.onClosed(this);
                } else {
                    release();
                }
            }

            ret = 0;
        }

        return ret;
    }

    @Override
    public synchronized int tick() {
        // Runs before the base tick on every frame, so tutorial effects start as soon as their
        // step is reached.
        playPendingEffects();

        return super.tick();
    }

    // runs the effect for the current tutorial step
    private void playPendingEffects() {
        Tutorial tutorial = Tutorial.getInstance();

        if (null != tutorial && tutorial.isActive()) {
            int kind = tutorial.getStep();
            switch (kind) {
                case 9:
                    Panel panel = null;
                    panel = new Panel(0, 0, 1280, 800);
                    addChildOnTop(panel);
                    panel.setId(coverId);

                    // The timer id must match the 37 checked by UpgradeTimerListener. That
                    // listener releases this cover panel and adds the flash.
                    startTimer(1000, coverTimerId, new UpgradeTimerListener(this));

                    // The step is advanced at once so the next tick does not add a second cover
                    // and timer.
                    tutorial.advanceStep(1);
                    break;

                case 10:
                    panel = (Panel) findChild(okButtonId);
                    // The step advances only when the OK button is found. Until then the highlight
                    // is retried on every tick.
                    if (null != panel) {
                        HighlightEffect effect = new HighlightEffect(panel, 1, new CameraEffectListener(this));

                        addChildOnTop(effect);

                        tutorial.advanceStep(1);
                        effect.setId(highlightId);
                        effect.setDuration(100);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onWindowReady(Entity window, int id, Releasable saver) {
        switch (id) {

            case skipDialogId:
                // For the skip dialog, text 22/9 is added and this window is set as its callback,
                // so the answer reaches onResult.
                if (null != window) {
                    ((OkCancelWindow) window).addText(TextTable.getText(22, 9), 48, 0x5ed8db, 25, null);
                    ((OkCancelWindow) window).setDialogCallback(this);
                }
                break;

        }
    }

    @Override
    public void onResult(BaseWindow window, boolean is_ok) {
        if (null == window) {
        } else {
            switch (window.getId()) {
                case skipDialogId:
                    if (is_ok) {
                        Tutorial tutorial = Tutorial.getInstance();
                        // After a confirmed skip, any highlight or flash still showing is released
                        // and the data store is saved. The dialog itself is released whatever the
                        // answer.
                        tutorial.skip();

                        if (null != findChild(highlightId)) {
                            findChild(highlightId).release();
                        }
                        if (null != findChild(flashId)) {
                            findChild(flashId).release();
                        }

                        DataStoreHandler.getInstance().save(null);
                    }
                    break;
            }

            window.release();
        }
    }
}
