package com.engine.play.option;

import com.engine.game.system.SystemManager;
import com.engine.game.user.data.GameSettings;

/**
 * The options as the activity and MainGame see them: the player's settings kept by SystemManager,
 * and whether the player uses Korean (language 1).
 */
public class OptionHandler {
	private static OptionHandler instance;

	public static OptionHandler getInstance() {
		if (instance == null)
			instance = new OptionHandler();
		return instance;
	}

	private String deviceId;

	/** Keeps the device id; the settings are read on first use, once the file storage is set. */
	public void init(String deviceId) {
		this.deviceId = deviceId;
	}

	public GameSettings getSettings() {
		return SystemManager.getInstance().getSettings();
	}

	public boolean isKorean() {
		return getSettings().getLanguage() == 1;
	}

	public void release() {
		instance = null;
	}
}
