package com.evvolia.bloodyisland.net.action;

import com.engine.play.model.data.GameData;
import com.engine.play.res.MessageCodes;
import com.evvolia.bloodyisland.action.SaveAction;
import com.game.logic.charge.ChargeIndex;
import com.game.logic.charge.data.table.ChargeTable;
import com.game.logic.charge.data.table.ChargeData;
import com.game.logic.data.user.weapon.WeaponData;

/**
 * Charges a broken weapon again (code 1007): pays the first row of the weapon's box price table
 * and sets the weapon from broken (2) back to usable (3). Short of money ends with error 2003.
 */
public class ChargeRequest extends SaveAction {

	public void setWeapon(int weaponId) {
		actionCode = 1007;
		params.clear();
		params.writeInt(weaponId);
	}

	@Override
	protected void run() {
		int weaponId = params.readInt();
		ChargeTable box = ChargeData.getBox(ChargeIndex.indexOf(weaponId));
		GameData data = GameData.getInstance();
		if (data.spend(box.getValue(0), box.getUnit(0)) == 0) {
			fail(2003, MessageCodes.make(6, 0));
			return;
		}
		WeaponData weapon = data.getWeaponHandler().getWeaponById(weaponId);
		if (weapon.getState() == 2)
			weapon.setState(3);
		results.writeInt(weaponId);
	}
}
