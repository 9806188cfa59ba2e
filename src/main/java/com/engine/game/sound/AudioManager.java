package com.engine.game.sound;

/** SoundPlayer under the name some pages use. */
public class AudioManager extends SoundPlayer {
	private AudioManager() {
		super(null);
	}
}
