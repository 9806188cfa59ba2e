package com.evvolia.bloodyisland.server.action;

import com.app.play.model.GameResult;
import com.engine.play.model.data.GameData;
import com.evvolia.bloodyisland.action.SaveAction;

/**
 * A battle ended (code 1019): a cleared battle gives gold and exp, and in stage mode clears its
 * stage (which opens the next); the challenge under way ends either way.
 */
public class GameResultAction extends SaveAction {

	/** Reward of a cleared battle (placeholder amounts). */
	public static final int CLEAR_GOLD = 100;
	public static final int CLEAR_EXP = 100;

	public void set(GameResult result, int mode, int stageNumber, int x, int y, boolean boss) {
		actionCode = 1019;
		params.clear();
		params.writeBoolean(result.cleared);
		params.writeInt(mode);
		params.writeInt(stageNumber);
		params.writeInt(x);
		params.writeInt(y);
		params.writeBoolean(boss);
	}

	@Override
	protected void run() {
		boolean cleared = params.readBoolean();
		int mode = params.readInt();
		params.readInt();
		int x = params.readInt();
		int y = params.readInt();
		boolean boss = params.readBoolean();
		GameData data = GameData.getInstance();
		data.countPlay(mode);
		if (cleared) {
			data.give(CLEAR_GOLD, GameData.UNIT_GOLD);
			data.addExp(CLEAR_EXP);
			if (mode == 1)
				data.getAreaProgress().clearStage(x, y, boss);
		}
		data.setChallengeStage(-1);
	}
}
