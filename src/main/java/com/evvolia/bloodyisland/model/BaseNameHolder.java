package com.evvolia.bloodyisland.model;

import com.game.logic.data.user.weapon.WeaponTables;

/**
 * The base stat and its bonus of a weapon at its first level (WeaponTables), for the text shown
 * on a weapon that is still a locked card.
 */
public class BaseNameHolder {
	public long getBaseValue(int weaponId) {
		return WeaponTables.getStatBase(weaponId, 0);
	}

	public long getBonusValue(int weaponId) {
		return WeaponTables.getStatBonus(weaponId, 0);
	}

	public void release() {
	}
}
