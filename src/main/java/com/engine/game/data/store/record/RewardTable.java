package com.engine.game.data.store.record;

import com.engine.play.model.data.GameData;

/**
 * The reward of a completed record (PointBank) by its status and level: gems for every third
 * status, gold for the others, growing with the level. Placeholder amounts: the code names none.
 */
public class RewardTable {
	public static int getRewardType(int status) {
		return status % 3 == 0 ? GameData.UNIT_GEMS : GameData.UNIT_GOLD;
	}

	public static int getRewardAmount(int status, int level) {
		int step = getRewardType(status) == GameData.UNIT_GEMS ? 5 : 500;
		return step * (Math.max(level, 0) + 1);
	}
}
