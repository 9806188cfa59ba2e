package com.evvolia.bloodyisland.net.action;

import com.engine.play.model.data.GameData;
import com.evvolia.bloodyisland.action.SaveAction;

/**
 * A bonus reward is taken (code 1018): count of reward type (GameData.give: 2 gems, 3 gold) is
 * given to the player and saved.
 */
public class RewardAction extends SaveAction {

	public void setReward(int type, int count) {
		actionCode = 1018;
		params.clear();
		params.writeInt(type);
		params.writeInt(count);
	}

	@Override
	protected void run() {
		int type = params.readInt();
		GameData.getInstance().give(params.readInt(), type);
	}
}
