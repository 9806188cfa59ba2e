package com.game.logic.charge;

import com.game.logic.data.user.weapon.WeaponTables;

/**
 * Price-table slot of a weapon: its default display position, 0 to 19 (WeaponTables.typeFromIndex).
 */
public class ChargeIndex {
    /**
     * Slot of weaponId, or -1 for an id outside 1 to 20.
     */
    public static int indexOf(int weaponId) {
        for (int i = 0; i < 20; i++) {
            if (WeaponTables.typeFromIndex(i) == weaponId) {
                return i;
            }
        }
        return -1;
    }

    public static int typeAt(int slot) {
        return WeaponTables.typeFromIndex(slot);
    }

    public static int get(int weaponId) {
        return indexOf(weaponId);
    }
}
