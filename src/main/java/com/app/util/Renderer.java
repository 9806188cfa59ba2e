package com.app.util;

import com.app.graphics.Canvas;

/**
 * The draw scope that the page handler hands to windows (getRenderer), under the name the ranking
 * and record windows use; beginClip/endClip are its begin/end around a clipped part.
 */
public class Renderer extends DrawHook {
	public void beginClip(Canvas c) {
		begin(c);
	}

	public void endClip(Canvas c) {
		end(c);
	}
}
