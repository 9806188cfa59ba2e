package com.app.core.resource;

import com.engine.game.resource.Sound;
import com.engine.game.sound.SoundPlayer;

/** Sound under the names SettingsPage uses. */
public class SoundControl {
	public static void enableSound() {
		Sound.enableEffects();
	}

	public static void disableSound() {
		Sound.disableEffects();
	}

	public static void stopAllSounds() {
		SoundPlayer.getInstance().stopEffects();
	}

	public static void playMusic() {
		SoundPlayer.getInstance().playMusic(Sound.mainBgm);
	}

	public static void stopMusic() {
		Sound.stopBgm();
	}
}
