package com.evvolia.bloodyisland.page.pages.menu;

/** The level box of the top bar (see ValueButton); it takes no taps. */
public class LevelButton extends ValueButton {
	public LevelButton(int x, int y, int w, int h) {
		super(x, y, w, h, null);
	}

	public void setLevel(int level) {
		setValue(level);
	}

	public void animateLevel(int level) {
		animateTo(level);
	}

	@Override
	protected String format(long value) {
		return "Lv." + value;
	}
}
