package com.app.util.sprite;

import com.app.graphics.Canvas;
import com.app.sprite.Bounds;
import com.app.sprite.Entity;

/** Colour fill fading out towards the top (dir 1) or the bottom (dir 2) half. */
public class GradientSprite extends Entity {
	private final int rgb, alpha, dir;

	public GradientSprite(int x, int y, int w, int h, int rgb, int alpha, int dir) {
		super(x, y, w, h);
		this.rgb = rgb;
		this.alpha = alpha;
		this.dir = dir;
	}

	@Override
	public void draw(Canvas c) {
		Bounds b = getBounds();
		c.setColor(rgb);
		c.setAlpha(alpha);
		c.fillRect(b.x, dir == 2 ? b.y + b.height / 2 : b.y, b.width, b.height / 2);
		c.resetAlpha();
		super.draw(c);
	}
}
