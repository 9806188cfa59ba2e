package com.evvolia.bloodyisland.protocol.action;

import com.engine.play.model.data.GameData;
import com.evvolia.bloodyisland.action.SaveAction;
import com.game.logic.data.user.weapon.WeaponData;

/**
 * Raises a weapon of the top level (9) one class, D to S, and starts it again at level 1 (code
 * 1028). The answer is the class it has now.
 */
public class EnhanceAction extends SaveAction {

	public void setTarget(int weaponId) {
		actionCode = 1028;
		params.clear();
		params.writeInt(weaponId);
	}

	@Override
	protected void run() {
		WeaponData weapon = GameData.getInstance().getWeaponHandler().getWeaponById(params.readInt());
		if (weapon.getLevel() == 9 && weapon.promoteClass())
			weapon.setLevel(1);
		results.writeInt(weapon.getClassLevel());
	}
}
