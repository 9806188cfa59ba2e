package com.app.play.sound;

import com.engine.game.sound.SoundPlayer;

/**
 * The music of the pages over SoundPlayer's music player. Its state is the music it plays, so a
 * page can hand it back to play later (-1 while none plays).
 */
public class Bgm {
	private static Bgm instance;
	private int playing = -1;

	public static Bgm getInstance() {
		if (instance == null)
			instance = new Bgm();
		return instance;
	}

	public void play(int id) {
		SoundPlayer.getInstance().playMusic(id);
		playing = id;
	}

	public void pause() {
		SoundPlayer.getInstance().stopMusic();
		playing = -1;
	}

	public int getState() {
		return playing;
	}
}
