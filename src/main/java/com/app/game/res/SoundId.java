package com.app.game.res;

import com.engine.game.resource.SoundIds;

/** The sounds of the gacha reveal (ids of SoundIds). */
public class SoundId {
	public static final int GACHA_START = SoundIds.VENDING;
	public static final int GACHA_REVEAL = SoundIds.REWARD;
	public static final int GACHA_SUCCESS = SoundIds.LEVEL_UP;
}
