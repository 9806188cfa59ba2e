package com.app.util;

/**
 * The shade under a window under its other name (see DimLayer). The option pages set style 1;
 * the style is kept as a tag, every style draws the same black shade.
 */
public class Backdrop extends DimLayer {
	private int style;

	public Backdrop(int x, int y, int w, int h, int alpha) {
		super(x, y, w, h, alpha);
	}

	public void setStyle(int style) {
		this.style = style;
	}
}
