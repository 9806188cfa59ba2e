/*
 * A modal yes/no dialog. It dims the window, draws a 628x332 panel at (346, 220) with cancel and
 * OK buttons, and reports the answer as true or false to the close listener set through
 * setCloseListener. On every tick it checks the shared GameState. When the state is ready and in
 * phase 8, it attaches a transition with a text overlay to the OK button and sets the phase to 1.
 * OkCancelCallback resets the game state when that transition finishes. The scene's draw hook
 * wraps painting and is also handed to every image and text box.
 */
package com.evvolia.bloodyisland.page.pages.dialog;

import com.app.util.DimLayer;
import com.app.util.DrawHook;
import com.app.util.Log2;
import com.app.util.widget.Button;
import com.app.util.widget.ClickListener;
import com.app.util.widget.TextBox;
import com.engine.effect.base.transition.Transition;
import com.engine.game.data.player.GameState;
import com.game.menu.image.GlobalImageMenu;
import com.engine.game.resource.TextTable;
import com.engine.game.sound.SoundPlayer;
import com.app.graphics.Canvas;
import com.app.sprite.Bounds;
import com.app.sprite.CellList;

public class OkCancelWindow extends BaseWindow implements ClickListener, BackListener {
    private final int dimId = 1;
    /**
     * Child ids: onClick uses them to tell the buttons apart, and getChild uses them to find the
     * OK button.
     */
    private final int cancelButtonId = 2;
    private final int okButtonId = 3;
    private final int textId = 4;
    private final int effectId = 5;
    /**
     * The scene hook; it is also passed to each button image and to the text box.
     */
    private DrawHook listener;
    private Bounds bounds;
    private int level;

    public OkCancelWindow(int x, int y, int w, int h, DrawHook scene) {
        super(x, y, w, h, 2);
        listener = scene;

        // The dim is added first, so it covers the whole window area beneath the panel and its
        // buttons.
        DimLayer dim = new DimLayer(0, 0, w, h, 200);
        addChild(dim);

        int dwidth = 628;
        int dheight = 332;

        bounds = new Bounds();
        bounds.set(346, 220, dwidth, dheight);

        // A button the size of the panel, used only to draw the panel background; it has no click
        // listener.
        Button btn = new Button(bounds.x, bounds.y, bounds.width, bounds.height);
        btn.addImage(GlobalImageMenu.shopWindowImages[3], 0, 0xff, listener);
        addChild(btn);

        // exit button is here.
        Button cancelButton = new Button(bounds.x + 318, bounds.y + 267, 169, 63);
        // Both buttons sit 267 below the panel top. Cancel starts 318 in, and OK starts 493 in.
        // With the panel at (346, 220), cancel spans x 664 to 833 and y 487 to 550.
        cancelButton.addImage(GlobalImageMenu.shopWindowImages[4], 0, 0xff, listener);
        cancelButton.addImage(GlobalImageMenu.shopWindowImages[6], 84, 10, 34, 42, 0, 0xff, listener);
        cancelButton.setListener(this);
        cancelButton.setId(cancelButtonId);
        cancelButton.setPressScale(1, 1.2f);
        cancelButton.setHitArea(-20, -20, 0, +20);
        addChild(cancelButton);

        // submit button is here.
        Button okButton = new Button(bounds.x + 493, bounds.y + 267, 133, 63);
        okButton.addImage(GlobalImageMenu.shopWindowImages[5], 0, 0xff, listener);
        okButton.addImage(GlobalImageMenu.shopWindowImages[7], 48, 9, 34, 42, 0, 0xff, listener);
        okButton.setListener(this);
        okButton.setId(okButtonId);
        okButton.setPressScale(1, 1.2f);
        okButton.setHitArea(0, -20, 20, +20);
        addChild(okButton);

        // A back press goes to onBack, which answers false, the same as cancel.
        setBackListener(this);
    }

    @Override
    public void release() {
        if (bounds != null)
            bounds = null;
        super.release();
    }

    public void setLevel(int lv) {
        level = lv;
    }

    /**
     * The text box is inset 25 on each side and ends 70 above the panel bottom (332 - 70 = 262),
     * which keeps it clear of the button row at 267. Its id lets it be found as a child.
     */
    public void addText(String text, int hspacing, int color, int fontsize, CellList out) {

        // set location and text for string out.
        TextBox string_out = new TextBox(text, bounds.x + 25, bounds.y, bounds.width - 50, bounds.height - 70, hspacing, color, fontsize, out);
        string_out.setHook(listener);
        addChild(string_out);
        string_out.setId(textId);
    }

    @Override
    public synchronized void paint(Canvas g) {
        if (listener != null) {
            listener.onDrawBefore(g);
        }
        // Children are painted inside the hook's before/after pair.
        super.paint(g);
        if (listener != null) {
            listener.onDrawAfter(g);
        }
    }

    @Override
    public synchronized int tick() {
        // The phase check runs on every tick, before the base tick.
        playIntroEffect();
        return super.tick();
    }


    private void playIntroEffect() {
        GameState state = GameState.getInstance();
        // Nothing happens while GameState is missing or not ready.
        if (state != null && state.isReady()) {
            int phase = state.getPhase();
            switch (phase) {
                case 8:
                    Button btn = (Button) getChild(okButtonId);
                    // If the OK button is missing, the phase stays at 8 and the check repeats on
                    // the next tick.
                    if (btn != null) {
                        Transition effect = new Transition(btn, 1.0f, new OkCancelCallback(this));
                        addEffect(effect);
                        // Moving the phase off 8 at once makes later ticks take the default
                        // branch, so only one transition is added.
                        state.setPhase(1);
                        effect.setId(effectId);
                        effect.setSpeed(100.0f);

                        // The overlay covers a full 1280x800 area, with a text line from TextTable
                        // placed at (1140, 600).
                        Button overlay = new Button(0, 0, 1280, 800);
                        overlay.addText(TextTable.getText(22, 4), 1140, 600, 17, 0xFFFFFF, 60);
                        effect.setOverlay(overlay);
                    }
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void onBack(BaseWindow window) {
        Log2.log("TEST", "OKCancelWindow - BackPress()");
        // Back answers false but does not release the window.
        if (closeListener != null) {
            closeListener.onResult(this, false);
        }
    }

    @Override
    public void onClick(Button btn) {
        SoundPlayer.getInstance().playClick();
        switch (btn.getId()) {
            case cancelButtonId:
                // Cancel with no close listener releases the window itself. OK with no listener
                // does nothing.
                if (closeListener != null) {
                    closeListener.onResult(this, false);
                } else {
                    release();
                }
                break;
            case okButtonId:
                if (closeListener != null) {
                    closeListener.onResult(this, true);
                }
                break;
            default:
                break;
        }
    }

    /** The message with its icons (addText) and who hears the answer (setCloseListener). */
    public void setMessage(String text, int hspacing, int color, int fontsize, CellList out) {
        addText(text, hspacing, color, fontsize, out);
    }

    /**
     * setCallback, setListener and setDialogCallback all do the same thing: each sets the close
     * listener.
     */
    public void setCallback(DialogCallback callback) {
        setCloseListener(callback);
    }

    public void setListener(DialogCallback callback) {
        setCloseListener(callback);
    }

    public void setDialogCallback(DialogCallback callback) {
        setCloseListener(callback);
    }
}
