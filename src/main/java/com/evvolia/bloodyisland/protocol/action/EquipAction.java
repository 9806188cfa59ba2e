package com.evvolia.bloodyisland.protocol.action;

import com.engine.play.model.data.GameData;
import com.evvolia.bloodyisland.action.SaveAction;
import com.evvolia.bloodyisland.system.CommonEvent;
import com.game.logic.data.user.weapon.WeaponData;
import com.game.logic.data.user.weapon.WeaponHandler;

/**
 * Equips or takes off a weapon (code 1010): an equipped weapon comes off, another one goes to the
 * end of the equipped weapons, and the weapon missions count them. The answer is 1 when the weapon
 * is now equipped.
 */
public class EquipAction extends SaveAction {

	public void setTarget(int weaponId) {
		actionCode = 1010;
		params.clear();
		params.writeInt(weaponId);
	}

	@Override
	protected void run() {
		int weaponId = params.readInt();
		WeaponHandler weapons = GameData.getInstance().getWeaponHandler();
		WeaponData weapon = weapons.getWeaponById(weaponId);
		if (weapon.isEquipped())
			weapon.setEquipped(false);
		else {
			weapon.setEquipped(true);
			weapons.equipToEnd(weaponId);
		}
		// The missions of the weapons in the active slots and of the weapons owned.
		GameData.getInstance().getStats().record(26, weapons.getEquippedCount(), false);
		CommonEvent common = new CommonEvent();
		common.refresh();
		common.apply();
		results.writeInt(weapon.isEquipped() ? 1 : 0);
	}
}
