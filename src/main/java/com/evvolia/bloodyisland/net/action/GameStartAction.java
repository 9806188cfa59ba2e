package com.evvolia.bloodyisland.net.action;

import com.app.play.model.user.StaminaManager;
import com.engine.play.res.MessageCodes;
import com.evvolia.bloodyisland.action.SaveAction;

/**
 * A game starts (code 1020) and uses its hearts: type 1 (normal) one, type 2 (special) two; the
 * answer is the hearts left. Too few hearts end with error 1030.
 */
public class GameStartAction extends SaveAction {

	public void setType(int type) {
		actionCode = 1020;
		params.clear();
		params.writeInt(type);
	}

	@Override
	protected void run() {
		if (!StaminaManager.getInstance().use(params.readInt()))
			fail(1030, MessageCodes.make(6, 1));
		else
			results.writeInt(StaminaManager.getInstance().getValue());
	}
}
