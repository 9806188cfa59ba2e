package com.game.logic.data.user.weapon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.app.sprite.DataBuffer;

/**
 * Weapon inventory written to a save record and read back.
 */
@RunWith(RobolectricTestRunner.class)
public class WeaponHandlerTest {
	@Test
	public void savedInventoryReadsBack() {
		WeaponHandler weapons = new WeaponHandler();
		weapons.resetWeapons();
		weapons.fillDefaultWeapons();
		WeaponData m16 = weapons.getWeaponById(2);
		m16.setState(3);
		m16.setLevel(5);
		m16.promoteClass();
		m16.promoteClass();
		weapons.getWeaponById(1).setEquipped(false);
		weapons.swapRight(0, 19);
		DataBuffer buf = new DataBuffer(4096);
		weapons.write(buf);

		WeaponHandler copy = new WeaponHandler();
		copy.read(buf);
		assertEquals(buf.getSize(), buf.readPos);
		assertEquals(20, copy.getWeaponCount());
		WeaponData m16Copy = copy.getWeaponById(2);
		assertEquals(3, m16Copy.getState());
		assertEquals(5, m16Copy.getLevel());
		assertEquals(102, m16Copy.getClassLevel());
		assertFalse(copy.getWeaponById(1).isEquipped());
		assertEquals(1, copy.getEquippedCount());
		assertEquals(1, copy.findWeaponIdByUniqueId(0));
		assertEquals(11, copy.findWeaponIdByUniqueId(1));
	}
}
