package com.evvolia.bloodyisland.system;

/** One per game; clear lets it go with the other singletons when the game is released. */
public class EventManager {
	private static EventManager instance;

	public static EventManager getInstance() {
		if (instance == null)
			instance = new EventManager();
		return instance;
	}

	public void clear() {
		instance = null;
	}
}
