package com.app.util;

import com.app.graphics.Canvas;
import com.app.sprite.Bounds;
import com.app.sprite.Entity;

/** Busy overlay: dims its bounds and turns a mark by one step an update. */
public class Spinner extends Entity {
	private final int alpha;

	public Spinner(int x, int y, int w, int h, int alpha) {
		super(x, y, w, h);
		this.alpha = alpha;
	}

	@Override
	public void draw(Canvas c) {
		Bounds b = getBounds();
		c.setColor(0);
		c.setAlpha(alpha);
		c.fillRect(b.x, b.y, b.width, b.height);
		c.setTransform(b.x + b.offsetX, b.y + b.offsetY, getFrameCount() * 30 % 360, 1, 1);
		c.setColor(0xFFFFFF);
		c.fillRect(b.x + b.offsetX - 4, b.y + b.offsetY - 20, 8, 12);
		c.resetTransform();
		c.resetAlpha();
		super.draw(c);
	}
}
