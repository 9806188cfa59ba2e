package com.evvolia.bloodyisland.page.pages.weapon;

import com.app.util.widget.Widget;
import com.game.logic.data.user.weapon.WeaponData;

/**
 * The stat values of the selected weapon, one per title row of the weapon page (attack, defense,
 * ability, driver, item: damage, fire rate, recoil, magazine size and reload time).
 */
class WeaponInfoPanel extends Widget {
	WeaponInfoPanel(int x, int y, int w, int h) {
		super(x, y, w, h);
	}

	public void setWeapon(WeaponData weapon) {
		if (weapon == null)
			return;
		String[] values = { String.valueOf(weapon.getDamage()), String.valueOf(weapon.getFireRate()),
				String.valueOf(weapon.getRecoil()), String.valueOf(weapon.getMagazineSize()),
				String.format("%.1f", weapon.getReloadTime()) };
		// setText takes the previous weapon's values away first.
		setText(values[0], 230, 470 + 18, 0x20, 0xffffff, 25);
		for (int i = 1; i < values.length; i++)
			addText(values[i], 230, 470 + i * 35 + 18, 0x20, 0xffffff, 25);
	}
}
