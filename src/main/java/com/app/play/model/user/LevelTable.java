package com.app.play.model.user;

import com.engine.play.model.data.GameData;

/**
 * The player's level from exp (a level each GameData.EXP_PER_LEVEL) and the base battle stats of
 * a level: a level-1 value and a step per level.
 */
public class LevelTable {

	public static int getLevel(int exp) {
		return exp / GameData.EXP_PER_LEVEL + 1;
	}

	public static float hp(int level) {
		return 100 + 10 * (level - 1);
	}

	public static float power(int level) {
		return 10 + (level - 1);
	}

	public static float armor(int level) {
		return 5 + 0.5f * (level - 1);
	}

	public static float evade(int level) {
		return 5 + 0.2f * (level - 1);
	}

	public static float escape(int level) {
		return 5 + 0.2f * (level - 1);
	}

	public static float adrenaline(int level) {
		return 10 + 0.5f * (level - 1);
	}

	public static float stability(int level) {
		return 50 + 0.5f * (level - 1);
	}
}
