/*
 * Draws a horizontal gauge. First comes a three-piece frame: two 32-pixel caps and a stretched
 * middle. Inside it is a fill whose width is progress out of maxProgress. The fill is split into a
 * 16-pixel left cap, a stretched middle and a right cap, and a part is drawn only when its width
 * is above zero.
 */
package com.evvolia.bloodyisland.page.pages;

import com.app.sprite.Bounds;
import com.app.sprite.Entity;
import com.app.graphics.Canvas;
import com.game.menu.image.GlobalImageMenu;

public class GaugeBar extends Entity {
    
    private int _progress;
    private int _maxProgress;
    
    public GaugeBar(int x, int y, int w, int h){
        super.setBounds(x, y, w, h);
    }
    
    public void setProgress(int progress, int maxProgress){
        _progress = progress;
        _maxProgress = maxProgress;
        
        // Only the top is clamped. A negative progress gives a negative fill width, and then no
        // fill part is drawn.
        if (_progress > _maxProgress) _progress = _maxProgress;
    }
    
    @Override
    public synchronized void draw(Canvas c2d_) {
        Bounds bounds = getBounds();
        int x = bounds.x;
        int y = bounds.y;
        int width = bounds.width;
        // frame: left cap, right cap and stretched middle
        c2d_.drawImage(GlobalImageMenu.presentImages[12], x, y, 32.0F, 46.0F, 0, 0.0F, 0.0F, 9999.0F, 9999.0F);
        c2d_.drawImage(GlobalImageMenu.presentImages[15], x + width - 32, y, 32.0F, 46.0F, 0, 0.0F, 0.0F, 9999.0F, 9999.0F);
        c2d_.drawImage(GlobalImageMenu.presentImages[13], x + 32, y, width - 64, 46.0F, 0, 0.0F, 0.0F, 9999.0F, 9999.0F);
        int sub = 0;
        int middleWidth = 0;
        int offset = 14;
        // Usable fill width leaves 14 pixels on the left and 13 on the right. A 300-wide bar gives
        // maxW 273.
        int maxW = width - offset - 13;
        // With maxW 273 and progress 50/100, fillWidth is 136. That lands in the middle branch:
        // sub 16, middleWidth 120, no right cap.
        int fillWidth = (int)((float)_progress / _maxProgress * maxW);
        int edgeWidth = 16;
        // fill is split into left cap (sub), middle (middleWidth) and right cap (the rest of fillWidth)
        if (fillWidth <= edgeWidth) {
            sub = fillWidth;
            middleWidth = 0;
            fillWidth = 0;
        }
        else if (fillWidth <= maxW - edgeWidth) {
            sub = edgeWidth;
            middleWidth = fillWidth - sub;
            fillWidth = 0;
        }
        else {
            sub = edgeWidth;
            middleWidth = maxW - 2 * edgeWidth;
            fillWidth = fillWidth - sub - middleWidth;
        }
        
        if (sub > 0) {
            c2d_.drawImagePart(GlobalImageMenu.presentImages[10], x + offset, y + 14, 0, 0.0F, 0.0F, sub, 19.0F);
        }
        if (middleWidth > 0) {
            c2d_.drawImage(GlobalImageMenu.presentImages[11], x + offset + edgeWidth, y + 14, middleWidth, 19.0F, 0, 0.0F, 0.0F, middleWidth, 19.0F);
        }
        if (fillWidth > 0) {
            // The right cap is anchored at the fill area's right end minus the cap width, so it
            // meets the full-length middle.
            c2d_.drawImagePart(GlobalImageMenu.presentImages[14], x + offset + maxW - edgeWidth, y + 14, 0, 0.0F, 0.0F, fillWidth, 19.0F);
        }
        super.draw(c2d_);
    }

    /** Fills rate out of 100 (a card's exp as a percentage of its level); the level is not drawn. */
    public void setValue(int rate, int level) {
        setProgress(rate, 100);
    }
}
