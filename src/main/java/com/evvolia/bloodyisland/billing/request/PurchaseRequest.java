package com.evvolia.bloodyisland.billing.request;

import com.app.util.Clock;
import com.engine.play.model.data.GameData;
import com.engine.play.res.MessageCodes;
import com.evvolia.bloodyisland.action.SaveAction;
import com.game.logic.charge.data.table.ChargeData;
import com.game.logic.charge.data.table.ChargeTable;

/**
 * The game server's side of a purchase (code 1032). Type 5 is the membership of row index, paid
 * at the store: it runs membershipDays(index) days from now. Types 2, 3 and 4 are rows of the
 * shop's gold, gem and stamina lists: gems are paid at the store, gold and stamina with the row's
 * price in gems (short of it ends with error 2003); the row's quantity is given.
 */
public class PurchaseRequest extends SaveAction {
	private int type;

	public void setItem(int type, int index) {
		actionCode = 1032;
		params.clear();
		this.type = type;
		params.writeInt(index);
	}

	public int getType() {
		return type;
	}

	/** The price list of a shop tab: 1 memberships, 2 gold, 3 gems, 4 stamina. */
	public static ChargeTable items(int type) {
		switch (type) {
		case 2:
			return ChargeData.getGemPacks();
		case 3:
			return ChargeData.getDiamond();
		case 4:
			return ChargeData.getTokenPacks();
		default:
			return ChargeData.getMembership();
		}
	}

	@Override
	protected void run() {
		int index = params.readInt();
		GameData data = GameData.getInstance();
		if (type == 5) {
			data.setMembershipIndex(index);
			data.setMembershipExpireTime(Clock.now() + ChargeData.membershipDays(index) * 86400000L);
			return;
		}
		ChargeTable items = items(type);
		// Unit 1 is money, already paid at the store.
		if (items.getUnit(index) != 1 && data.spend(items.getValue(index), items.getUnit(index)) == 0) {
			fail(2003, MessageCodes.make(6, 0));
			return;
		}
		if (type == 4)
			data.getStamina().add(items.getQuantity(index));
		else
			data.give(items.getQuantity(index), type == 2 ? GameData.UNIT_GOLD : GameData.UNIT_GEMS);
	}
}
