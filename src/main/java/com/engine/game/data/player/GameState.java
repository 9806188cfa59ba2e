package com.engine.game.data.player;

import com.engine.game.logic.state.EventQueue;
import com.engine.play.model.data.GameData;

/**
 * The tutorial as the OK/Cancel window sees it (EventQueue): the phase is the overlay type of the
 * current step while it is to be shown, else -1. setPhase marks the step shown and reset, once the
 * highlighted button is pressed, moves to the next step.
 */
public class GameState {
	private static GameState instance;

	public static GameState getInstance() {
		if (instance == null)
			instance = new GameState();
		return instance;
	}

	/** True once the player data is there to read. */
	public boolean isReady() {
		return GameData.getInstance().getTutorialInfo() != null;
	}

	public int getPhase() {
		EventQueue queue = EventQueue.getInstance();
		return queue.isActive() ? queue.getType() : -1;
	}

	public void setPhase(int phase) {
		EventQueue.getInstance().consume(1);
	}

	public void reset() {
		EventQueue.getInstance().advance();
	}
}
