/*
 * Paints a window frame from six pieces of the shared base-window image table, then the window's
 * children. An optional draw hook gets a call before the frame and another after it. Each piece is
 * loaded on demand the first time a paint finds it unloaded.
 */
package com.evvolia.bloodyisland.page.pages.dialog;

import com.app.util.DrawHook;
import com.app.util.Window;
import com.game.menu.image.GlobalImageMenu;
import com.app.graphics.Canvas;
import com.app.graphics.Frame;
import com.app.sprite.Bounds;

public class FramedPanel extends Window {
    /**
     * Optional hook around the frame drawing; it stays null until setListener is called.
     */
    private DrawHook listener;


    public FramedPanel(int x, int y, int w, int h) {
        super.setBounds(x, y, w, h);
    }

    @Override
    public void release() {
        // Dropping the hook first means it gets no more calls once the base window is released.
        if (listener != null)
            listener = null;

        super.release();
    }

    public void setListener(DrawHook l) {
        listener = l;
    }

    @Override
    public synchronized void paint(Canvas g) {
        if (listener != null)
            listener.onDrawBefore(g);

        Bounds b = getBounds();

        // make sure the frame pieces are loaded
        for (int i = 11; i <= 16; i++) {
            // A textureId of -1 marks a piece that is not loaded yet, so pieces 11 to 16 are
            // loaded once, on the first paint that needs them.
            if (GlobalImageMenu.basewindowImages[i].textureId == -1) {
                GlobalImageMenu.basewindowImages[i].load();
            }
        }
        // The left and right columns take the width of their bottom corner pieces (12 and 14) and
        // stop 1 pixel above where those corners start. For example, with a height of 400 and a
        // corner 30 tall, the column is 369 tall and the corner is drawn at y + 369. The bottom
        // strip fills the gap between the two corners, and the center fills the gap between the
        // side columns.
        Frame[] fs = GlobalImageMenu.basewindowImages;
        // left stretched image
        g.drawFrame(fs[11], b.x, b.y, fs[12].width, b.height - fs[12].height - 1.0f, 0, 0.0f, 0.0f, 9999.0f, 9999.0f);
        // bottom left image
        g.drawFrame(fs[12], b.x, b.y + b.height - fs[12].height - 1.0f, 0);

        // right stretched image
        g.drawFrame(fs[13], b.x + b.width - fs[13].width, b.y, fs[14].width, b.height - fs[14].height - 1.0f, 0, 0.0f, 0.0f, 9999.0f, 9999.0f);
        // bottom right image
        g.drawFrame(fs[14], b.x + b.width - fs[14].width, b.y + b.height - fs[14].height - 1.0f, 0);

        // bottom stretched image
        g.drawFrame(fs[15], b.x + fs[12].width, b.y + b.height - fs[15].height - 1.0f, b.width - fs[12].width - fs[14].width, fs[15].height, 0, 0.0f, 0.0f, 9999.0f, 9999.0f);
        // center stretched image
        g.drawFrame(fs[16], b.x + fs[11].width, b.y, b.width - fs[11].width - fs[13].width, b.height - fs[15].height - 1.0f, 0, 0.0f, 0.0f, 9999.0f, 9999.0f);

        if (listener != null)
            listener.onDrawAfter(g);

        // Children are painted after onDrawAfter, so they sit on top of the frame and outside the
        // hook's before/after pair.
        super.paint(g);
    }
}
