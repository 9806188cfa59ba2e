package com.evvolia.bloodyisland.action;

import com.app.util.Clock;
import com.engine.play.model.data.GameData;
import com.game.logic.charge.data.table.ChargeData;

/**
 * Gives the membership the gacha shop asks for (code 1003) once the store has been paid for it:
 * row index of the membership table, for membershipDays(index) days from now.
 */
public class GachaDrawRequest extends SaveAction {

	public void setType(int index) {
		actionCode = 1003;
		params.clear();
		params.writeInt(index);
	}

	@Override
	protected void run() {
		int index = params.readInt();
		GameData data = GameData.getInstance();
		data.setMembershipIndex(index);
		data.setMembershipExpireTime(Clock.now() + ChargeData.membershipDays(index) * 86400000L);
		results.writeInt(index);
	}
}
