package com.engine.game.data.player;

import com.engine.game.logic.state.EventQueue;

/**
 * The tutorial as the weapon page sees it (EventQueue): busy once the tutorial is over, the state
 * is the overlay type of the current step. setState marks the step shown, complete skips the rest
 * of the tutorial and proceed moves to the next step.
 */
public class PendingState {
	private static PendingState instance;

	public static PendingState getInstance() {
		if (instance == null)
			instance = new PendingState();
		return instance;
	}

	public boolean isBusy() {
		return EventQueue.getInstance().isFinished();
	}

	public boolean isActive() {
		return EventQueue.getInstance().isActive();
	}

	public int getState() {
		return isBusy() ? -1 : EventQueue.getInstance().getType();
	}

	public void setState(int state) {
		EventQueue.getInstance().consume(1);
	}

	public void complete() {
		EventQueue.getInstance().clear();
	}

	public void proceed() {
		EventQueue.getInstance().advance();
	}
}
