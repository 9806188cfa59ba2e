/*
 * The top status bar. It has four widgets in a row at y 39: level, gold, gems and stamina, all
 * filled from GameData. onShow animates the values in, refreshValues sets them directly, and
 * refreshStats redraws each widget with the page handler's renderer. The bar registers with
 * PageHandler as slot page 4 on construction and unregisters on release, so refresh() can reapply
 * the values. The gold, gem and stamina widgets report clicks back here, and a click opens pages
 * 10020, 10021 or 10022 in slot 0.
 */
package com.evvolia.bloodyisland.page.pages.menu;

import com.app.util.Log2;
import com.app.util.action.ActionListener;
import com.engine.play.model.data.GameData;
import com.app.sprite.Entity;
import com.evvolia.bloodyisland.page.PageHandler;

public class TopMenuWindow extends Entity implements ActionListener, ButtonListener {
    private final String tag = "TopMenus";
    private final int slotOne = 1;
    private final int slotTwo = 2;
    private final int slotThree = 3;
    private final int slotFour = 4;
    /**
     * May be null if PageHandler has no instance; every use except refreshStats checks for that.
     */
    private PageHandler pageManager;

    public TopMenuWindow(int x, int y, int w, int h, boolean load_stats) {
        super(x, y, w, h);

        pageManager = PageHandler.getInstance();
        if (pageManager != null) {
            // Must be paired with unregisterSlotPage in release, or the handler keeps a stale
            // page.
            pageManager.registerSlotPage(4, this);
        }


        // level buttons is here.
        LevelButton sbtn = new LevelButton(22, 39, 186, 68);
        // The level widget gets no ButtonListener, so id 1 never reaches onButtonClicked.
        sbtn.setId(slotOne);
        addChild(sbtn);

        // golds buttons is here
        GoldButton gbtn = new GoldButton(230, 39, 328, 68, this);
        // The widgets are placed with 22 pixels between them: 22 + 186 = 208 → 230, 230 + 328 =
        // 558 → 580, 580 + 328 = 908 → 930, ending at 1258.
        gbtn.setId(slotTwo);
        addChild(gbtn);

        // gems buttons is here.
        GemButton dbtn = new GemButton(580, 39, 328, 68, this);
        dbtn.setId(slotThree);
        addChild(dbtn);


        // stamina buttons if here.
        StaminaButton hbtn = new StaminaButton(930, 39, 328, 68, this);
        hbtn.setId(slotFour);
        addChild(hbtn);

        // animate the values in, or set them directly
        if (load_stats) {
            // Passing true animates the values in on construction; false sets them at once.
            onShow();
        } else {
            refreshValues();
        }
    }

    @Override
    public void release() {
        if (pageManager != null) {
            // Unregisters and clears the handler, so a second release skips this step.
            pageManager.unregisterSlotPage(4, this);
            pageManager = null;
        }
        super.release();
    }

    public void refreshValues() {
        GameData player = GameData.getInstance();

        float level_point = player.getLevelPoint();
        // The level is the level point truncated toward zero: 7.8 gives 7.
        int level = (int) level_point;

        Log2.log(tag, "level_point = " + level_point + ", level = " + level);

        // Each child is looked up by id and skipped if missing; the cast relies on the id matching
        // the widget type set in the constructor.
        if (getChild(slotOne) != null) {
            LevelButton btn = (LevelButton) getChild(slotOne);
            btn.setLevel(level);
        }
        if (getChild(slotTwo) != null) {
            GoldButton btn = (GoldButton) getChild(slotTwo);
            btn.setValue(player.getGold());
        }
        if (getChild(slotThree) != null) {
            GemButton btn = (GemButton) getChild(slotThree);
            btn.setValue(player.getGems());
        }
        if (getChild(slotFour) != null) {
            StaminaButton btn = (StaminaButton) getChild(slotFour);
            btn.setValue(player.getStamina().getValue());
        }
    }

    /** Slot page 4 refresh: the values set again. */
    @Override
    public void refresh() {
        refreshValues();
    }

    public void refreshStats() {
        if (getChild(slotOne) != null) {
            LevelButton btn = (LevelButton) getChild(slotOne);
            // Passes the page handler's renderer to each widget.
            btn.refresh(pageManager.getRenderer());
        }
        if (getChild(slotTwo) != null) {
            GoldButton btn = (GoldButton) getChild(slotTwo);
            btn.refresh(pageManager.getRenderer());
        }
        if (getChild(slotThree) != null) {
            GemButton btn = (GemButton) getChild(slotThree);
            btn.refresh(pageManager.getRenderer());
        }
        if (getChild(slotFour) != null) {
            StaminaButton btn = (StaminaButton) getChild(slotFour);
            btn.refresh(pageManager.getRenderer());
        }
    }

    @Override
    public void onShow() {
        GameData player = GameData.getInstance();

        float level_point = player.getLevelPoint();
        int level = (int) level_point;

        Log2.log(tag, "level_point = " + level_point + ", level = " + level);

        if (getChild(slotOne) != null) {
            LevelButton btn = (LevelButton) getChild(slotOne);
            btn.animateLevel(level);
        }
        if (getChild(slotTwo) != null) {
            GoldButton btn = (GoldButton) getChild(slotTwo);
            btn.animateTo(player.getGold());
        }
        if (getChild(slotThree) != null) {
            GemButton btn = (GemButton) getChild(slotThree);
            btn.animateTo(player.getGems());
        }
        if (getChild(slotFour) != null) {
            StaminaButton btn = (StaminaButton) getChild(slotFour);
            btn.animateTo(player.getStamina().getValue());
        }
    }


    @Override
    public void onButtonClicked(Entity btn) {
        // Id 1, the level widget, falls to the default branch and does nothing.
        switch (btn.getId()) {
            case slotTwo:
                if (pageManager != null) {
                    pageManager.openPage(0, 10020);
                }
                break;
            case slotThree:
                if (pageManager != null) {
                    pageManager.openPage(0, 10021);
                }
                break;
            case slotFour:
                if (pageManager != null) {
                    pageManager.openPage(0, 10022);
                }
                break;
            default:
                break;
        }
    }
}
