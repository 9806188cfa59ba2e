package com.engine.core;

import com.app.graphics.Canvas;

/**
 * Font size for text boxes: the largest size, up to the font set, at which a text fits a box,
 * measured through the engine's Canvas.
 */
public class FontManager {
	private final Canvas canvas = new Canvas();
	private int font;

	public void setFont(int font) {
		this.font = font;
	}

	/**
	 * The largest size up to the set font at which text, broken into lines of width, fits height
	 * (a line is one size high); at least 1. A null text keeps the set font.
	 */
	public int fitFontSize(String text, int width, int height) {
		int size = font;
		if (text == null)
			return size;
		for (; size > 1; size--) {
			canvas.setFontSize(size);
			int lines = Math.max(1, (canvas.measureWidth(text) + width - 1) / width);
			if (lines * size <= height)
				break;
		}
		return size;
	}
}
