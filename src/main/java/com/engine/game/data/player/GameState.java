package com.engine.game.data.player;

import com.engine.play.model.data.GameData;

/**
 * The tutorial phase as windows see it: the tutorial step kept in GameData (saved with it).
 * reset ends the guided part (phase 0).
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
		return GameData.getInstance().getTutorialInfo().getTutorialStep();
	}

	public void setPhase(int phase) {
		GameData.getInstance().getTutorialInfo().setTutorialStep(phase);
	}

	public void reset() {
		setPhase(0);
	}
}
