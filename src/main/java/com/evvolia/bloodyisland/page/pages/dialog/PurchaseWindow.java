/*
 * A quit-confirmation dialog on a dimmed window: a 600x430 frame panel with a title close button,
 * a yes button, a store button and guide text. Yes releases flag (5, 2) and asks MainGame to exit
 * the game. Store opens the store page. Close releases the window. If flag (5, 2) is pending at
 * construction, it is consumed and the panel moves into the right half of the window. The flag is
 * released on yes, on release, or when poll returns -1.
 */
package com.evvolia.bloodyisland.page.pages.dialog;

import com.app.util.DimLayer;
import com.app.util.Window;
import com.app.util.widget.Button;
import com.app.util.widget.ClickListener;
import com.engine.game.flag.FlagManager;
import com.game.menu.image.GlobalImageMenu;
import com.engine.game.resource.TextTable;
import com.app.sprite.Bounds;
import com.evvolia.bloodyisland.main.MainGame;

public class PurchaseWindow extends Window implements ClickListener {
    private final int dimId = 1;
    private final int closeButtonId = 2;
    private final int yesButtonId = 3;
    private final int cancelButtonId = 4;
    private final int textId = 5;
    private final int storeButtonId = 6;
    private FlagManager flagManager;
    private Bounds bounds;
    private int choice;

    public PurchaseWindow(int x, int y, int w, int h) {
        super.setBounds(x, y, w, h);

        DimLayer dim = new DimLayer(0, 0, w, h, 200);
        dim.setId(dimId);
        addChild(dim);

        // Stored so that releaseFlag can release flag (5, 2) later.
        flagManager = FlagManager.getInstance();

        // The panel is centered by default: for 1280x800, x1 is 340 and y1 is 185.
        int x1 = (w - 600) / 2;
        int y1 = (h - 430) / 2;

        if (flagManager.isPending(5, 2)) {
            flagManager.consume(5, 2);
            // Centered in the right half instead: 640 + (640 - 600) / 2 = 660 for a width of 1280.
            x1 = w / 2 + (w / 2 - 600) / 2;
        }

        bounds = new Bounds();
        bounds.set(x1, y1, 600, 430);

        FramePanel panel = new FramePanel(bounds.x, bounds.y, bounds.width, bounds.height);
        addChild(panel);

        panel.addTitleButton(closeButtonId, this);
        panel.addTiledArea(22, 94, 555, 202);

        // yes button is here.
        Button btn = new Button(bounds.x + 34, bounds.y + 430 - 91 - 23, 249, 91);
        // Each button has three slices: a 64-wide left cap, a 121-wide (0x79) middle at 64, and a
        // 64-wide right cap at 185, making 249 in all. A label image goes on top. The row top is
        // 430 - 91 - 23 = 316 below the panel top.
        btn.addImage(GlobalImageMenu.buttonImages[0], 0, 0, 64, 91, 0, 0xff);
        btn.addImage(GlobalImageMenu.buttonImages[2], 185, 0, 64, 91, 0, 0xff);
        btn.addImage(GlobalImageMenu.buttonImages[1], 64, 0, 0x79, 91, 0, 0xff);
        btn.addImage(GlobalImageMenu.buttonImages[13], 124, 45, 0x63, 0x22, 0x30, 0xff);
        addChild(btn);
        btn.setId(yesButtonId);
        btn.setListener(this);
        btn.setPressScale(1, 1.1f);

        // store button is here.
        Button storeButton = new Button(bounds.x + 68 + 249, bounds.y + 430 - 91 - 23, 249, 91);
        // The store button starts at 68 + 249 = 317. That leaves 34 on the left, 34 between the
        // buttons, and 34 on the right (317 + 249 = 566, 600 - 566 = 34).
        storeButton.addImage(GlobalImageMenu.buttonImages[0], 0, 0, 64, 91, 0, 0xff);
        storeButton.addImage(GlobalImageMenu.buttonImages[2], 185, 0, 64, 91, 0, 0xff);
        storeButton.addImage(GlobalImageMenu.buttonImages[1], 64, 0, 0x79, 91, 0, 0xff);
        storeButton.addImage(GlobalImageMenu.buttonImages[14], 124, 45, 0xbe, 0x1e, 0x30, 0xff);

        addChild(storeButton);
        storeButton.setId(storeButtonId);
        storeButton.setListener(this);
        storeButton.setPressScale(1, 1.1f);


        // guide text is here.
        Button imgbtn = new Button(bounds.x + 22, bounds.y + 94, 555, 302);

        String text = TextTable.getText(6, 36);
        // 20 pixels of padding on each side inside the 555-wide area give a text box 515 wide and
        // 100 tall.
        imgbtn.addText(text, 20, 80, 555 - 20 - 20, 140 - 20 - 20, 17, 10997445, 40);
        addChild(imgbtn);
        imgbtn.setId(textId);
    }


    @Override
    public void release() {
        bounds = null;
        // The flag is released before the base release tears down the children.
        releaseFlag();
        super.release();
    }

    /**
     * flagManager is set to null after the release, so further calls do nothing and the flag is
     * released only once.
     */
    public void releaseFlag() {
        if (flagManager != null) {
            flagManager.release(5, 2);
            flagManager = null;
        }
    }

    public void setChoice(int n) {
        choice = n;
    }

    @Override
    public void onClick(Button btn) {
        switch (btn.getId()) {
            case yesButtonId:
                // The flag is released before exiting, but the window itself is not released here.
                releaseFlag();
                ((MainGame) getGame()).exitGame();
                break;
            case cancelButtonId:
            case closeButtonId:
                release();
                break;
            case storeButtonId:
                ((MainGame) getGame()).openStorePage();
                break;
            default:
                break;
        }
    }

    @Override
    public int poll() {
        // A poll result of -1 releases this window and is reported to the caller as 0.
        int ret = super.poll();
        if (ret == -1) {
            release();
            ret = 0;
        }
        return ret;
    }
}
