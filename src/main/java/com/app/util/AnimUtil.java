package com.app.util;

import com.app.graphics.Canvas;

/**
 * The overlay drawing wrap under the names of the animated popups (see OverlayPainter).
 */
public class AnimUtil {
	public static void onStart(Canvas c) {
		OverlayPainter.begin(c);
	}

	public static void onEnd(Canvas c) {
		OverlayPainter.end(c);
	}
}
