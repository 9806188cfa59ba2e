package com.app.game.data;

import com.engine.game.logic.state.EventQueue;

/**
 * Tutorial progress under the name the overlay listeners use: commit marks the step shown as done
 * (EventQueue.advance).
 */
public class GameProgress {
	private static GameProgress instance;

	public static GameProgress getInstance() {
		if (instance == null)
			instance = new GameProgress();
		return instance;
	}

	public void commit() {
		EventQueue.getInstance().advance();
	}
}
