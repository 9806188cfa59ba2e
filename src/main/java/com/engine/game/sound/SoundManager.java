package com.engine.game.sound;

/** SoundPlayer under the name some pages use. */
public class SoundManager extends SoundPlayer {
	private SoundManager() {
		super(null);
	}
}
