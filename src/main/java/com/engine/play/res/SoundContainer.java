package com.engine.play.res;

import com.engine.game.sound.SoundPlayer;

/**
 * The game's sounds over SoundPlayer: the activity's SoundPlayer.init has read every snd_n.wav;
 * loadAll reads them when no activity did. release frees them.
 */
public class SoundContainer {
	public static SoundPlayer player;

	public static void prepare() {
		player = SoundPlayer.getInstance();
	}

	public static void loadAll() {
		if (player.getCount() == 0) {
			SoundPlayer.init(ResourceCache.activity);
			player = SoundPlayer.getInstance();
		}
	}

	/** Also before prepare: an activity closed before its first frame has loaded nothing. */
	public static void release() {
		if (player != null)
			player.release();
		player = null;
	}
}
