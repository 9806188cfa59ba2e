package com.core.game.model.service;

import com.core.game.model.service.point.PointManager;
import com.engine.play.model.data.GameData;

/** Where the game's services are found: the mission service is the player's (saved with GameData). */
public class ServiceLocator {
	private static final ServiceLocator instance = new ServiceLocator();

	public static ServiceLocator get() {
		return instance;
	}

	public PointManager getPointManager() {
		return GameData.getInstance().getPointManager();
	}
}
