package com.evvolia.bloodyisland.server.action;

import com.engine.play.model.data.GameData;
import com.engine.play.res.MessageCodes;
import com.evvolia.bloodyisland.action.SaveAction;
import com.game.logic.charge.data.table.ChargeData;

/**
 * Buys a battle item (code 1033): shop row cardIndex is item cardIndex + 1 at its price; the
 * answer names the slot the item goes to. Short of money ends with error 2003.
 */
public class ChargeAction extends SaveAction {

	public void set(int cardIndex, int slotIndex) {
		actionCode = 1033;
		params.clear();
		params.writeInt(cardIndex);
		params.writeInt(slotIndex);
	}

	@Override
	protected void run() {
		int cardIndex = params.readInt();
		int slotIndex = params.readInt();
		GameData data = GameData.getInstance();
		int price = ChargeData.getShopItems().getValue(cardIndex);
		int unit = ChargeData.getShopItems().getUnit(cardIndex);
		if (data.spend(price, unit) == 0) {
			fail(2003, MessageCodes.make(6, 0));
			return;
		}
		data.getItemInventory().add(cardIndex + 1, 1);
		results.writeInt(slotIndex);
	}
}
