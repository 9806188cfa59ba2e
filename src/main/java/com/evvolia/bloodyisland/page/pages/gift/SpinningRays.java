/*
 * Draws a rotating sunburst: eight copies of the first gift image around the centre of its bounds,
 * starting from the entity's angle, then draws its children on top.
 */
package com.evvolia.bloodyisland.page.pages.gift;

import com.game.menu.image.GlobalImageMenu;
import com.app.graphics.Canvas;
import com.app.sprite.Bounds;
import com.app.sprite.Entity;

public class SpinningRays extends Entity {
    public SpinningRays(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    @Override
    public synchronized void render(Canvas canvas) {
        Bounds bounds = getBounds();
        int angle = getAngle();
        GlobalImageMenu.giftImages[0].setAnchor(0.0f, 64.0f, 0.0f);
        GlobalImageMenu.giftImages[0].refresh();
        // Stencil, alpha 180 and blend mode 8 apply to the rays only and are turned off or reset
        // after the loop.
        canvas.setStencilEnabled(true);
        canvas.setStencilFunc(517, 16, -1);
        canvas.setStencilOp(7680, 7680, 7681);
        canvas.setAlpha(180);
        canvas.setBlendMode(8);
        // eight rays, 45 degrees apart
        for (int i = 0; i < 8; i++) {
            canvas.setRotation((float) angle);
            canvas.drawImage(GlobalImageMenu.giftImages[0], bounds.x + bounds.halfWidth, bounds.y + bounds.halfHeight, 345.1f, 106.4f, 36, 0.0f, 0.0f, 9999.0f, 9999.0f);
            // Rotation is reset after each ray; with a start angle of 10 the rays point at 10, 55,
            // and so on up to 325.
            canvas.resetRotation();
            angle += 45;
        }
        canvas.resetAlpha();
        canvas.resetBlendMode();
        canvas.setStencilEnabled(false);
        super.render(canvas);
    }
}
