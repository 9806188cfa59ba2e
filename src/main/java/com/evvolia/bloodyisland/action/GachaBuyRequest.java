package com.evvolia.bloodyisland.action;

import com.engine.play.model.data.GameData;
import com.engine.play.res.MessageCodes;
import com.game.logic.charge.data.table.ChargeData;

/**
 * Buys a draw of the gacha shop (code 1029), type 1 or 2: a free draw of that type if one is left,
 * else the price of trial item row type - 1. Short of money ends with error 2003. The answer is
 * the type.
 */
public class GachaBuyRequest extends SaveAction {

	public void setType(int type) {
		actionCode = 1029;
		params.clear();
		params.writeInt(type);
	}

	@Override
	protected void run() {
		int type = params.readInt();
		GameData data = GameData.getInstance();
		if (!data.useFreeDraw(type)
				&& data.spend(ChargeData.getTrialItems().getValue(type - 1), ChargeData.getTrialItems().getUnit(type - 1)) == 0) {
			fail(2003, MessageCodes.make(6, 0));
			return;
		}
		results.writeInt(type);
	}
}
