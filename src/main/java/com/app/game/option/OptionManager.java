package com.app.game.option;

import com.engine.game.system.SystemManager;
import com.engine.game.user.data.GameSettings;

/** SystemManager under the gift window's names: the settings, saving them, the click sound. */
public class OptionManager {
	private static final OptionManager instance = new OptionManager();

	public static OptionManager getInstance() {
		return instance;
	}

	public GameSettings getSettings() {
		return SystemManager.getInstance().getSettings();
	}

	public void save() {
		SystemManager.getInstance().saveSettings();
	}

	public void playClickSound() {
		SystemManager.getInstance().playClickSound();
	}
}
