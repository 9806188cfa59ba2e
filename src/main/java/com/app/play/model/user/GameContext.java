package com.app.play.model.user;

import com.engine.play.model.data.GameData;

/**
 * Another name for the player state, GameData (PageHandler).
 */
public class GameContext {
	public static GameData getInstance() {
		return GameData.getInstance();
	}
}
