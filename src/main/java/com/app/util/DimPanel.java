package com.app.util;

/** The shade under a window under its other name (see DimLayer). */
public class DimPanel extends DimLayer {
	public DimPanel(int x, int y, int w, int h, int alpha) {
		super(x, y, w, h, alpha);
	}
}
