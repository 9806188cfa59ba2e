/*
 * Draws the widget area as a rectangle in its colour index and draw style, restores the canvas
 * draw style, then draws the inherited content over it.
 */
package com.app.sprite;

import com.app.graphics.Canvas;

public class ColoredSprite extends AnimatedWidget {

	private int colorIndex, style;
	
	public ColoredSprite(float x, float y, float w, float h, int color, int style) {
		super(x, y, w, h);
		colorIndex = color;
		this.style = style;
	}
	
	@Override
	public void drawContent(Canvas gc) {
		Rect2 r = getArea();
		int old = gc.getDrawStyle();
		gc.setColor(colorIndex);
		gc.setDrawStyle(style);
		gc.drawRect(r.x, r.y, r.width, r.height);
		gc.setDrawStyle(old);
		super.drawContent(gc);
	}
}
