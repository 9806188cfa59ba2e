package com.app.core.resource;

import com.engine.game.resource.Sound;
import com.engine.game.sound.SoundPlayer;

/**
 * Sound under the names SettingsPage uses: its sound is the settings' sound switch, which the
 * music follows, and its music is the effect switch, as in the options window.
 */
public class SoundControl {
	public static void enableSound() {
		SoundPlayer.getInstance().playMusic(Sound.mainBgm);
	}

	public static void disableSound() {
		Sound.stopBgm();
	}

	public static void stopAllSounds() {
		SoundPlayer.getInstance().stopEffects();
	}

	public static void playMusic() {
		Sound.enableEffects();
	}

	public static void stopMusic() {
		Sound.disableEffects();
	}
}
