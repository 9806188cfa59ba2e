package com.evvolia.bloodyisland.server.action;

import com.engine.play.model.data.GameData;
import com.evvolia.bloodyisland.action.SaveAction;

/**
 * A battle starts (code 1021): it counts as a play, and a stage-mode battle marks its stage as
 * the challenge under way.
 */
public class StageStartAction extends SaveAction {

	public void set(int mode, int x, int y, boolean boss) {
		actionCode = 1021;
		params.clear();
		params.writeInt(mode);
		params.writeInt(x);
		params.writeInt(y);
		params.writeBoolean(boss);
	}

	@Override
	protected void run() {
		int mode = params.readInt();
		params.readInt();
		int y = params.readInt();
		GameData data = GameData.getInstance();
		data.setChallengeStage(mode == 1 ? y : -1);
		data.markPlay();
	}
}
