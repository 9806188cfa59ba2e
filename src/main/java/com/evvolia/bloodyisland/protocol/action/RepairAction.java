package com.evvolia.bloodyisland.protocol.action;

import com.engine.play.model.data.GameData;
import com.evvolia.bloodyisland.action.SaveAction;
import com.game.logic.data.user.weapon.WeaponData;

/**
 * Repairs a broken weapon (code 1026): state 2 (broken) back to 3 (owned and usable).
 */
public class RepairAction extends SaveAction {

	public void setTarget(int weaponId) {
		actionCode = 1026;
		params.clear();
		params.writeInt(weaponId);
	}

	@Override
	protected void run() {
		WeaponData weapon = GameData.getInstance().getWeaponHandler().getWeaponById(params.readInt());
		if (weapon.getState() == 2)
			weapon.setState(3);
	}
}
