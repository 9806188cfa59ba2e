package com.engine.game.data.user;

import com.engine.game.logic.state.EventQueue;

/**
 * The tutorial as the upgrade window sees it (EventQueue): the step is the overlay type of the
 * current step while it is to be shown, else -1. advanceStep marks the step shown, completeStep moves
 * to the next one and skip ends the tutorial.
 */
public class Tutorial {
	private static Tutorial instance;

	public static Tutorial getInstance() {
		if (instance == null)
			instance = new Tutorial();
		return instance;
	}

	public boolean isActive() {
		return EventQueue.getInstance().isActive();
	}

	public boolean isFinished() {
		return EventQueue.getInstance().isFinished();
	}

	public int getStep() {
		return isActive() ? EventQueue.getInstance().getType() : -1;
	}

	public void advanceStep(int count) {
		EventQueue.getInstance().consume(count);
	}

	public void completeStep() {
		EventQueue.getInstance().advance();
	}

	public void skip() {
		EventQueue.getInstance().clear();
	}
}
