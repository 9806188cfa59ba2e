/*
 * Draws a row of 18x4 dashes, 25 apart and starting 20 in, before the widget's own content.
 */
package com.evvolia.bloodyisland.page.pages.dialog;

import com.app.graphics.Canvas;
import com.app.sprite.Bounds;
import com.app.sprite.AnimatedWidget;

/**
 * 점선 형태의 가로 줄.
 */
class StripedBar extends AnimatedWidget {
    public StripedBar(int x, int y, int w, int h) {
        super.setBounds(x, y, w, h);
    }

    @Override
    public synchronized void drawContent(Canvas g) {
        Bounds b = getBounds();
        g.setColor(7895160);
        // With x 0 and width 100, dashes start at 20, 45 and 70; 95 fails the test i < 80.
        for (int i = b.x + 20; i < b.x + b.width - 20; i += 25) {
            g.fillRect(i, b.y, 18.0f, 4.0f);
        }
        super.drawContent(g);
    }
}
