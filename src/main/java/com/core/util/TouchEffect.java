package com.core.util;

import com.app.graphics.Canvas;

/**
 * The touch ripple drawn over the game page: a square at the last touch that widens and fades
 * out over RIPPLE_MS. The engine reports each touch with touch(x, y).
 */
public class TouchEffect {
	private static final long RIPPLE_MS = 300;
	private static int x, y;
	/** When the last touch came (ms); 0 before any. */
	private static long time;

	public static void touch(int tx, int ty) {
		x = tx;
		y = ty;
		time = System.currentTimeMillis();
	}

	public static void draw(Canvas c) {
		long age = System.currentTimeMillis() - time;
		if (time == 0 || age >= RIPPLE_MS)
			return;
		int r = (int) (10 + 40 * age / RIPPLE_MS);
		c.setColor(0xffffff);
		c.setAlpha((int) (255 * (RIPPLE_MS - age) / RIPPLE_MS));
		c.drawRect(x - r, y - r, 2 * r, 2 * r);
		c.resetAlpha();
	}
}
