package com.app.graphics;

import android.graphics.Paint;

/**
 * 2D drawing context of the engine. The GL renderer behind it is a stand-in: text is measured for
 * real, nothing is drawn.
 */
public class Canvas {
	private final Paint paint = new Paint();

	public void setFontSize(int size) {
		paint.setTextSize(size);
	}

	public int measureWidth(String text) {
		return (int) Math.ceil(paint.measureText(text));
	}
}
