package com.evvolia.bloodyisland.page.pages.menu;

/** The gold box of the top bar (see ValueButton). */
public class GoldButton extends ValueButton {
	public GoldButton(int x, int y, int w, int h, ButtonListener listener) {
		super(x, y, w, h, listener);
	}
}
