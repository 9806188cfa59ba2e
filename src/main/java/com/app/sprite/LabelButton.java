/*
 * Label whose text scrolls vertically through the inherited ScrollArea. Each draw measures the
 * text, sets the scroll range, and draws the text box offset by the current scroll value, clipped
 * to the label bounds.
 */
package com.app.sprite;

import android.graphics.Rect;
import com.app.graphics.Canvas;

public class LabelButton extends ButtonBar {

    CellList icon;

	/**
	 * Creates label control and assigns values to text, location, flags
	 * and font index
	 */
	public LabelButton(float x, float y, float w, float h, String text,
			int flags, int color, int index) {
		initButton(x, y, w, h, text, flags, color, index);
	}

	@Override
	public void reset() {
        if (icon != null) {
        	icon.clear();
        	icon = null;
        }
		super.reset();
	}

	/** Draw the scrollable text clipped to the label bounds */
	@Override
	public synchronized void drawContent(Canvas gc) {
		if (isVisible()) {
			super.drawContent(gc);
			int oldFont = gc.getFont();
			gc.setFont(fontId);
			Bounds rc = getBounds();
			int x = rc.x;
			int y = rc.y;
			int w = rc.width;
			int h = rc.height;
            Rect scissors;
            int maxValue;
			// The measured extent minus the label height is the scroll range. setMaxValue clamps a
			// negative result to 0, so text shorter than the label does not scroll.
			if (icon == null) {
                maxValue = gc.measureText(this.text, w, 9999999f, 0, 0);
			} else {
                maxValue = gc.measureTextWithIcons(
	                    	this.text,
	                    	w, 9999999f, 0, 0, icon);
			}
			setMaxValue(maxValue - h);
            scissors = gc.getClip();
            gc.setClip(x, y, w, h);
			gc.setColor(color);
			// Moving up by the scroll value and enlarging the box by the same amount keeps its
			// lower edge at y + h.
			gc.drawTextBox(this.text,
                    x, y - ((int)getValue()), align, w, h + ((int)getValue()),
                    0, 0, icon);
            gc.restoreClip(scissors);
			gc.setFont(oldFont);
		}
	}
}
