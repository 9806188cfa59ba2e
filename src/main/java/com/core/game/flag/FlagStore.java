package com.core.game.flag;

/**
 * On/off flags by group and number, kept while the game runs (a window uses group 5, number 1 to
 * say it is shown).
 */
public class FlagStore {
	private static FlagStore instance;
	private final boolean[][] flags = new boolean[16][32];

	public static FlagStore getInstance() {
		if (instance == null)
			instance = new FlagStore();
		return instance;
	}

	public boolean isSet(int group, int id) {
		return flags[group][id];
	}

	public void set(int group, int id) {
		flags[group][id] = true;
	}

	public void clear(int group, int id) {
		flags[group][id] = false;
	}
}
