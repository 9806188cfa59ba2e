package com.engine.game.logic.state;

import com.engine.play.model.data.GameData;

/**
 * The tutorial steps of the main menu, in order. The saved tutorial step of GameData is the index
 * of the next one. A step is shown once (consume) and done when its overlay closes (advance);
 * clear skips the rest.
 */
public class EventQueue {
	/** Overlay types of the steps: popups 0, 5, 11, 14 and zooms 1, 6, 12 of the main menu; the
	 * upgrade window's flash 9 and highlight 10 (Tutorial). */
	private static final int[] TYPES = {0, 1, 5, 6, 9, 10, 11, 12, 14};

	private static EventQueue instance;

	/** Times the current step is still to be shown in this process. */
	private int pending = 1;

	public static EventQueue getInstance() {
		if (instance == null)
			instance = new EventQueue();
		return instance;
	}

	private int step() {
		return GameData.getInstance().getTutorialInfo().getTutorialStep();
	}

	public boolean isFinished() {
		return step() >= TYPES.length;
	}

	/** True while the current step has yet to be shown. */
	public boolean isActive() {
		return !isFinished() && pending > 0;
	}

	public int getType() {
		return TYPES[step()];
	}

	public void consume(int count) {
		pending -= count;
	}

	public void advance() {
		if (!isFinished())
			GameData.getInstance().getTutorialInfo().setTutorialStep(step() + 1);
		pending = 1;
	}

	public void clear() {
		GameData.getInstance().getTutorialInfo().setTutorialStep(TYPES.length);
	}
}
