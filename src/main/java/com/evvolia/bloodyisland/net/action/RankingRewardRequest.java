package com.evvolia.bloodyisland.net.action;

import com.engine.play.model.data.GameData;
import com.evvolia.bloodyisland.action.SaveAction;

/**
 * Closes the ranking reward of a ranking (2 survival, else PvP) once its items are given (code
 * 1034): the reward is marked claimed (the standing stays) and the state is saved with them. The
 * answer is the ranking type.
 */
public class RankingRewardRequest extends SaveAction {

	public void setType(int type) {
		actionCode = 1034;
		params.clear();
		params.writeInt(type);
	}

	@Override
	protected void run() {
		int type = params.readInt();
		GameData.getInstance().setRankClaimed(type);
		results.writeInt(type);
	}
}
