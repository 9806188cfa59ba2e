package com.engine.game.resource;

import com.engine.game.sound.SoundPlayer;

/**
 * Ids of the game's sounds: sound n plays the asset snd_n.wav (SoundPlayer). Ids from 9 on are
 * free for further sounds.
 */
public class SoundIds {
	public static final int CLICK = SoundPlayer.CLICK;
	public static final int TITLE_BGM = 1;
	public static final int MENU_BGM = 2;
	public static final int GAME_START = 3;
	public static final int ALERT = 4;
	public static final int LEVEL_UP = 5;
	public static final int PURCHASE = 6;
	public static final int purchase = PURCHASE;
	public static final int VENDING = 7;
	public static final int REWARD = 8;
}
