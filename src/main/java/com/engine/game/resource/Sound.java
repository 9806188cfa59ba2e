package com.engine.game.resource;

import com.engine.game.sound.SoundPlayer;

/**
 * The music and effect switches of the options over SoundPlayer.
 */
public class Sound {
	/** The menu music, started again when music is switched back on. */
	public static int mainBgm = SoundIds.MENU_BGM;

	public static void resumeBgm() {
		SoundPlayer.getInstance().resume();
	}

	public static void stopBgm() {
		SoundPlayer.getInstance().stopMusic();
	}

	/** The player keeps nothing of a stopped music, so there is nothing more to clear. */
	public static void clearBgm() {
	}

	public static void enableEffects() {
		SoundPlayer.setEffectsOn(true);
	}

	public static void disableEffects() {
		SoundPlayer.setEffectsOn(false);
	}
}
