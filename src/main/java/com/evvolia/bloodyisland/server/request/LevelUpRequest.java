package com.evvolia.bloodyisland.server.request;

import com.engine.play.model.data.GameData;
import com.evvolia.bloodyisland.action.SaveAction;
import com.evvolia.bloodyisland.data.LevelStatTable;

/**
 * Takes the level-up to level (code 1023): the level's reward (LevelStatTable: gold, gems) is
 * given. The answer is 1: a notice of the reward is due.
 */
public class LevelUpRequest extends SaveAction {

	public void setLevel(int level) {
		actionCode = 1023;
		params.clear();
		params.writeInt(level);
	}

	@Override
	protected void run() {
		int level = params.readInt();
		GameData data = GameData.getInstance();
		LevelStatTable table = new LevelStatTable();
		data.give(table.getPrimaryBonus(level), GameData.UNIT_GOLD);
		data.give(table.getSecondaryBonus(level), GameData.UNIT_GEMS);
		results.writeInt(1);
	}
}
