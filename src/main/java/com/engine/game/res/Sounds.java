package com.engine.game.res;

import com.engine.game.resource.SoundIds;
import com.engine.game.sound.SoundPlayer;

/**
 * The menu sounds by their use (ids of SoundIds), and stopping all sound.
 */
public class Sounds {
	public static final int menuTheme = SoundIds.MENU_BGM;
	public static final int BUTTON_CLICK = SoundIds.CLICK;
	public static final int REWARD = SoundIds.REWARD;

	/** Stops the music; the short effects end by themselves. */
	public static void stopAll() {
		SoundPlayer.getInstance().stopMusic();
	}
}
