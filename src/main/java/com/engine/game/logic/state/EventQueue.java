package com.engine.game.logic.state;

import com.engine.play.model.data.GameData;

/**
 * The tutorial steps, in order. The saved tutorial step of GameData is the index of the next one.
 * A step is shown once (consume) and done when its overlay closes (advance); clear skips the rest.
 * The tutorial is finished after the guided steps; the upgrade window's two follow at the first
 * upgrade.
 */
public class EventQueue {
	/** Overlay types of the steps: popups 0, 5, 11, 14 and zooms 1, 6 (to the weapon page), 12 of
	 * the main menu; the weapon page's zoom 7 (PendingState) and the level-up confirm's highlight 8
	 * (GameState); then the upgrade window's flash 9 and highlight 10 (Tutorial). */
	private static final int[] TYPES = {0, 1, 5, 6, 7, 8, 11, 12, 14, 9, 10};
	/** The steps the player is led through; the level-up confirm's step (8) moves on whether the
	 * level-up is paid or refused. The upgrade window's two follow in that window. */
	private static final int GUIDED = 9;

	private static EventQueue instance;

	/** Times the current step is still to be shown in this process. */
	private int pending = 1;

	public static EventQueue getInstance() {
		if (instance == null)
			instance = new EventQueue();
		return instance;
	}

	/** The game is let go: the next start shows the current step again. */
	public static void release() {
		instance = null;
	}

	private int step() {
		return GameData.getInstance().getTutorialInfo().getTutorialStep();
	}

	public boolean isFinished() {
		return step() >= GUIDED;
	}

	/** True while the current step has yet to be shown. */
	public boolean isActive() {
		return step() < TYPES.length && pending > 0;
	}

	public int getType() {
		return TYPES[step()];
	}

	public void consume(int count) {
		pending -= count;
	}

	public void advance() {
		if (step() < TYPES.length)
			GameData.getInstance().getTutorialInfo().setTutorialStep(step() + 1);
		pending = 1;
	}

	public void clear() {
		GameData.getInstance().getTutorialInfo().setTutorialStep(TYPES.length);
	}
}
