package com.evvolia.bloodyisland.data;

import com.app.play.model.user.LevelTable;

/**
 * What reaching a level brings: the gold and the gems of its level-up reward (LevelUpRequest gives
 * them; placeholder amounts, the code names none) and how many percent its HP is above the level
 * before (LevelTable).
 */
public class LevelStatTable {
	public int getPrimaryBonus(int level) {
		return 100 * level;
	}

	public int getSecondaryBonus(int level) {
		return 1 + level / 10;
	}

	public int getExtraBonus(int level) {
		if (level <= 1)
			return 0;
		return (int) ((LevelTable.hp(level) - LevelTable.hp(level - 1)) * 100 / LevelTable.hp(level - 1));
	}

	/** The table holds nothing to let go. */
	public void release() {
	}
}
