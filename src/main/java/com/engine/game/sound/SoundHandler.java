package com.engine.game.sound;

/** The sound player under the name the record rows use; navigation is the click. */
public class SoundHandler {
	private static final SoundHandler instance = new SoundHandler();

	public static SoundHandler getInstance() {
		return instance;
	}

	public void navigation() {
		SoundPlayer.getInstance().playClick();
	}

	public void play(int id) {
		SoundPlayer.getInstance().play(id);
	}
}
