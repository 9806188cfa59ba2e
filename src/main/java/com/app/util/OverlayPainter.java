package com.app.util;

import com.app.graphics.Canvas;

/**
 * Wrap for drawing a full-screen overlay: begin lets it reach 500 px past every screen edge (so a
 * scaled overlay is not cut by a page's clip) and end puts the clip back. Calls come in pairs.
 */
public class OverlayPainter {
	public static void begin(Canvas c) {
		c.clipRect(-500.0f, -500.0f, 2280.0f, 1800.0f);
	}

	public static void end(Canvas c) {
		c.restore();
	}
}
