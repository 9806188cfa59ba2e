package com.evvolia.bloodyisland.protocol.action;

import com.engine.play.model.data.GameData;
import com.engine.play.res.MessageCodes;
import com.evvolia.bloodyisland.action.SaveAction;
import com.game.logic.charge.ChargeIndex;
import com.game.logic.charge.data.table.ChargeData;
import com.game.logic.charge.data.table.ChargeTable;
import com.game.logic.data.user.weapon.WeaponData;

/**
 * Raises a weapon one level (code 1006), paying the price of its current level from the weapon's
 * price table (ChargeData.getBox). Short of money ends with error 2003.
 */
public class LevelUpAction extends SaveAction {

	public void setWeaponAndLevel(int weaponId, int level) {
		actionCode = 1006;
		params.clear();
		params.writeInt(weaponId);
		params.writeInt(level);
	}

	@Override
	protected void run() {
		int weaponId = params.readInt();
		int level = params.readInt();
		GameData data = GameData.getInstance();
		ChargeTable prices = ChargeData.getBox(ChargeIndex.indexOf(weaponId));
		if (data.spend(prices.getValue(level), prices.getUnit(level)) == 0) {
			fail(2003, MessageCodes.make(6, 0));
			return;
		}
		WeaponData weapon = data.getWeaponHandler().getWeaponById(weaponId);
		weapon.promoteLevel();
		results.writeInt(weapon.getLevel());
	}
}
