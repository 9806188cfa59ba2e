package com.framework.util;

import com.app.graphics.Canvas;

/**
 * Brackets flat 2D drawing over the 3D scene: begin turns the depth test off, end puts back what
 * was there. save/restore are the same bracket.
 */
public class RenderState {
	private static boolean savedDepthTest;

	public static void begin(Canvas c) {
		savedDepthTest = c.depthTest;
		c.setDepthTest(false);
	}

	public static void end(Canvas c) {
		c.setDepthTest(savedDepthTest);
	}

	public static void save(Canvas c) {
		begin(c);
	}

	public static void restore(Canvas c) {
		end(c);
	}
}
