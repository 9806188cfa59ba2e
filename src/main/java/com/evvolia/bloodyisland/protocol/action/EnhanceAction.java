package com.evvolia.bloodyisland.protocol.action;

import com.engine.play.model.data.GameData;
import com.engine.play.res.MessageCodes;
import com.evvolia.bloodyisland.action.SaveAction;
import com.game.logic.charge.ChargeIndex;
import com.game.logic.charge.data.table.ChargeData;
import com.game.logic.charge.data.table.ChargeTable;
import com.game.logic.data.user.weapon.WeaponData;

/**
 * Enhances a weapon card (code 1028) for the price at row 0 of its price table (ChargeData.getBox),
 * as the weapon page's confirm names it: one level up, and at the top level (9) one class, D to S,
 * starting again at level 1. Short of money ends with error 2003. The answer is the class it has now.
 */
public class EnhanceAction extends SaveAction {

	public void setTarget(int weaponId) {
		actionCode = 1028;
		params.clear();
		params.writeInt(weaponId);
	}

	@Override
	protected void run() {
		int weaponId = params.readInt();
		GameData data = GameData.getInstance();
		ChargeTable prices = ChargeData.getBox(ChargeIndex.indexOf(weaponId));
		if (data.spend(prices.getValue(0), prices.getUnit(0)) == 0) {
			fail(2003, MessageCodes.make(6, 0));
			return;
		}
		WeaponData weapon = data.getWeaponHandler().getWeaponById(weaponId);
		if (weapon.getLevel() == 9 && weapon.promoteClass())
			weapon.setLevel(1);
		else
			weapon.promoteLevel();
		results.writeInt(weapon.getClassLevel());
	}
}
