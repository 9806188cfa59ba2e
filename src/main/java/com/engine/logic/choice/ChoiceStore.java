package com.engine.logic.choice;

import com.engine.game.system.SystemManager;
import com.engine.game.user.data.GameSettings;

/** The language choice (1 to 7) of ChoicePage, kept in the player's settings. */
public class ChoiceStore {
	private static ChoiceStore instance;

	public static ChoiceStore getInstance() {
		if (instance == null)
			instance = new ChoiceStore();
		return instance;
	}

	public int getSelection() {
		return SystemManager.getInstance().getSettings().getLanguage();
	}

	/** Sets the language and saves the settings. */
	public void setSelection(int language) {
		GameSettings settings = SystemManager.getInstance().getSettings();
		settings.setLanguage(language);
		settings.save();
	}
}
