package com.engine.game.resource;

/** The weapon page's result sounds (ids of SoundIds). */
public class SoundEffects {
	public static final int successSound = SoundIds.LEVEL_UP;
	public static final int failSound = SoundIds.ALERT;
}
