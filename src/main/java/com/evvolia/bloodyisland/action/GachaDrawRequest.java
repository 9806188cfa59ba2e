package com.evvolia.bloodyisland.action;

import com.app.util.Clock;
import com.engine.play.model.data.GameData;
import com.engine.play.res.MessageCodes;
import com.game.logic.charge.data.table.ChargeData;
import com.game.logic.charge.data.table.ChargeTable;

/**
 * Buys the membership the gacha shop asks for (code 1003): row index of the membership table at
 * its price, for membershipDays(index) days from now. Short of money, or a price in a currency the
 * player does not hold, ends with error 2003.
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
		ChargeTable items = ChargeData.getMembership();
		GameData data = GameData.getInstance();
		if (data.spend(items.getValue(index), items.getUnit(index)) == 0) {
			fail(2003, MessageCodes.make(6, 0));
			return;
		}
		data.setMembershipIndex(index);
		data.setMembershipExpireTime(Clock.now() + ChargeData.membershipDays(index) * 86400000L);
		results.writeInt(index);
	}
}
