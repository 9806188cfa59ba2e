package com.engine.game.system;

import com.engine.game.sound.SoundPlayer;
import com.engine.game.user.data.GameSettings;

/**
 * Holds the player's settings, read from their file on first use, and plays the menu sounds the
 * option pages ask for.
 */
public class SystemManager {
	private static SystemManager instance;

	private final GameSettings settings = new GameSettings();

	public static SystemManager getInstance() {
		if (instance == null)
			instance = new com.app.game.control.GameController();
		return instance;
	}

	/** Drops the settings; the next use reads them from their file again. */
	public static void release() {
		instance = null;
	}

	/** Loads the settings and gives the effect switch to the sound player. */
	protected SystemManager() {
		settings.load();
		SoundPlayer.setEffectsOn(settings.isEffectOn());
	}

	public GameSettings getSettings() {
		return settings;
	}

	public void saveSettings() {
		settings.save();
	}

	public void playClickSound() {
		SoundPlayer.getInstance().playClick();
	}

	/** The options window keeps its changes once it closes. */
	public void onOptionWindowClosed() {
		saveSettings();
	}

	public void onOptionButtonClicked() {
		playClickSound();
	}

	/** Starts music id (the options window's one use: the menu music switched back on). */
	public void playSound(int id) {
		SoundPlayer.getInstance().playMusic(id);
	}
}
