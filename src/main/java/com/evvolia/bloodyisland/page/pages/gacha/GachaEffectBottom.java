/*
 * Loops an 8-frame background animation from gachaEventDownImages. update() advances the frame and
 * draw() paints the current one at a fixed 720 x 629 size, offset 253, 97 from the entity's
 * bounds.
 */
package com.evvolia.bloodyisland.page.pages.gacha;

import com.game.menu.image.GlobalImageMenu;
import com.app.graphics.Canvas;
import com.app.sprite.Bounds;
import com.app.sprite.Entity;

public class GachaEffectBottom extends Entity {
    private final String title = "GachaEffectBottom";
    private final int width = 720;
    private final int height = 629;
    private int frame;
    private int frameDelay;
    private int tick;

    /**
     * width and height go to setRect only. GachaPage passes a frameDelay of 4, so the frame
     * changes every 5 updates.
     */
    public GachaEffectBottom(int x, int y, int width, int height, int frameDelay) {
        setRect(x, y, width, height);
        this.frame = 0;
        this.tick = 0;
        this.frameDelay = frameDelay;
    }

    // Advances to the next of the 8 frames every frameDelay + 1 ticks.
    @Override
    public synchronized int update() {
        if (this.tick++ == this.frameDelay) {
            this.frame++;
            // The frame wraps after 7, so only indices 0 to 7 of the image array are read.
            if (this.frame >= 8) {
                this.frame = 0;
            }
            this.tick = 0;
        }
        return super.update();
    }

    @Override
    public synchronized void draw(Canvas canvas) {
        Bounds display = getBounds();
        // The image is painted before super.draw, at a size that does not depend on the bounds.
        canvas.drawImage(GlobalImageMenu.gachaEventDownImages[this.frame], display.x + 253, display.y + 97, 720.0f, 629.0f, 0, 0.0f, 0.0f, 9999.0f, 9999.0f);
        super.draw(canvas);
    }
}
