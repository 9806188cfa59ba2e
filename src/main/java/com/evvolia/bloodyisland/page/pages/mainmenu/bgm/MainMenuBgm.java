package com.evvolia.bloodyisland.page.pages.mainmenu.bgm;

import com.engine.game.resource.SoundIds;
import com.engine.game.sound.SoundPlayer;

/**
 * The main menu's sound when a survival or PvP result opens it: the reward jingle.
 */
public class MainMenuBgm {
	public static void onSurvivalEnd() {
		SoundPlayer.getInstance().play(SoundIds.REWARD);
	}

	public static void onPvpEnd() {
		SoundPlayer.getInstance().play(SoundIds.REWARD);
	}

	/** The game ends: a jingle still playing stops. */
	public static void release() {
		SoundPlayer.getInstance().stopEffects();
	}
}
