package com.evvolia.bloodyisland.page.pages.menu;

/** The gem box of the top bar (see ValueButton). */
public class GemButton extends ValueButton {
	public GemButton(int x, int y, int w, int h, ButtonListener listener) {
		super(x, y, w, h, listener);
	}
}
