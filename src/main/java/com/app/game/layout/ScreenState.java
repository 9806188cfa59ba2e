package com.app.game.layout;

/** Which screen parts are shown now, by number; a window placed over one moves out of its way. */
public class ScreenState {
	private static ScreenState instance;
	private final boolean[] shown = new boolean[16];

	public static ScreenState getInstance() {
		if (instance == null)
			instance = new ScreenState();
		return instance;
	}

	public boolean isShown(int part) {
		return shown[part];
	}
}
