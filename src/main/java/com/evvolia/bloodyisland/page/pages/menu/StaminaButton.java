package com.evvolia.bloodyisland.page.pages.menu;

/** The stamina box of the top bar (see ValueButton). */
public class StaminaButton extends ValueButton {
	public StaminaButton(int x, int y, int w, int h, ButtonListener listener) {
		super(x, y, w, h, listener);
	}
}
