/*
 * Static lookups for weapons. loadAll fills the WeaponInfo registry from a resource and releaseAll
 * clears it; the stat getters read that registry by weapon id and level, and they fall back to a
 * fixed default when an id is not registered, as is the case before loadAll runs. The other
 * methods are fixed switch tables: list index to weapon id, weapon id to display name or category,
 * and class level to letter. typeFromIndex and getWeaponName cover exactly ids 1 to 20.
 */
package com.game.logic.data.user.weapon;

import com.game.play.data.info.WeaponInfo;

public class WeaponTables {
    public static void loadAll() {
        // Registers each deserialized entry in array order; a null result from deserialize leaves
        // the registry untouched, and nothing is cleared beforehand.
        WeaponInfo weaponinfo[] = WeaponInfo
                .deserialize(com.game.resource.ResourceLoader.load("Dat_Weapon.bar", 0));
        if (weaponinfo != null) {
            int i = 0;
            int j = weaponinfo.length;
            while (i < j) {
                WeaponInfo.register(weaponinfo[i]);
                i++;
            }

        }
    }

    public static void releaseAll() {
        WeaponInfo.clear();
    }

    public static int typeFromIndex(int index) {
        // Maps indices 0 to 19 to weapon ids, with each of ids 1 to 20 appearing exactly once,
        // e.g. 0 gives 11 and 19 gives 5; any other index gives -1. fillDefaultWeapons uses the
        // index as the uniqueId, so this order is the default weapon order.
        int i = -1;
        switch (index) {
            case 0:
                i = 11;
                break;

            case 1:
                i = 1;
                break;

            case 2:
                i = 12;
                break;

            case 3:
                i = 16;
                break;

            case 4:
                i = 10;
                break;

            case 5:
                i = 13;
                break;

            case 6:
                i = 14;
                break;

            case 7:
                i = 20;
                break;

            case 8:
                i = 18;
                break;

            case 9:
                i = 9;
                break;

            case 10:
                i = 19;
                break;

            case 11:
                i = 17;
                break;

            case 12:
                i = 2;
                break;

            case 13:
                i = 8;
                break;

            case 14:
                i = 3;
                break;

            case 15:
                i = 7;
                break;

            case 16:
                i = 6;
                break;

            case 17:
                i = 15;
                break;

            case 18:
                i = 4;
                break;

            case 19:
                i = 5;
                break;

            default:
                i = -1;
                break;
        }
        return i;
    }

    public static String getWeaponName(int weaponId) {
        // Display names for ids 1 to 20; any other id gives null.
        String s = null;
        switch (weaponId) {
            case 1:
                s = "COLT M1911";
                break;

            case 2:
                s = "M16";
                break;

            case 3:
                s = "REMINGTON 870";
                break;

            case 4:
                s = "AT4";
                break;

            case 5:
                s = "M134";
                break;

            case 6:
                s = "AK47";
                break;

            case 7:
                s = "M4 SUPER 90";
                break;

            case 8:
                s = "P90";
                break;

            case 9:
                s = "REVOLVER";
                break;

            case 10:
                s = "UZI";
                break;

            case 11:
                s = "THOMPSON";
                break;

            case 12:
                s = "M1887";
                break;

            case 13:
                s = "FAMAS F1";
                break;

            case 14:
                s = "MP-5";
                break;

            case 15:
                s = "G36K";
                break;

            case 16:
                s = "GLOCK 18";
                break;

            case 17:
                s = "SPAS-12";
                break;

            case 18:
                s = "K-2";
                break;

            case 19:
                s = "UMP45";
                break;

            case 20:
                s = "KSG-15";
                break;
            default:
                s = null;
                break;
        }
        return s;
    }

    public static int getClassCategory(int weaponId)
    {
        // Starts at 1 and overrides that only for listed ids, so an unlisted id such as 1, 9 or 16
        // is category 1, while 14 gives 6 and 7 gives 3. The byte is widened to int on return.
        byte category = 1;
        switch (weaponId) {
            default:
                break;

            case 5:
                category = 5;
                break;

            case 4:
                category = 4;
                break;

            case 12:
            case 17:
            case 20:
                category = 3;
                break;

            case 2:
            case 6:
            case 13:
            case 15:
            case 18:
                category = 2;
                break;

            case 8:
            case 10:
            case 11:
            case 14:
            case 19:
                category = 6;
                break;

            case 7:
            case 3:
                category = 3;
                break;
        }
        return category;
    }

    public static int getStatValue(int weaponId, int level) {
        // Each int stat getter looks the id up twice in the WeaponInfo registry and, when it is
        // found, casts that column's value at the level to int; an unregistered id gives 1.
        int i = 1;
        if (WeaponInfo.findById(weaponId) != null)
            i = (int) WeaponInfo.findById(weaponId).damageAt(level);
        return i;
    }

    public static int getStatMax(int weaponId, int level) {
        // Reads the reloadAt column; getFireRate and getReload in WeaponData both end here.
        int i = 1;
        if (WeaponInfo.findById(weaponId) != null)
            i = (int) WeaponInfo.findById(weaponId).reloadAt(level);
        return i;
    }

    public static int getStatStep(int weaponId, int level) {
        // Reads the fireRateAt column; WeaponData's getRecoil and getSpeed both end here.
        int i = 1;
        if (WeaponInfo.findById(weaponId) != null)
            i = (int) WeaponInfo.findById(weaponId).fireRateAt(level);
        return i;
    }

    public static int getStatBase(int weaponId, int level) {
        // Reads the rangeAt column, reached from WeaponData's getMagazineSize.
        int i = 1;
        if (WeaponInfo.findById(weaponId) != null)
            i = (int) WeaponInfo.findById(weaponId).rangeAt(level);
        return i;
    }

    public static int getStatBonus(int weaponId, int level) {
        // Reads the accuracyAt column, reached from WeaponData's getSkill.
        int i = 1;
        if (WeaponInfo.findById(weaponId) != null)
            i = (int) WeaponInfo.findById(weaponId).accuracyAt(level);
        return i;
    }

    public static float getStatScale(int weaponId, int level) {
        // The float getters keep the fraction; this one returns recoilAt and defaults to 0.
        float f = 0.0F;
        if (WeaponInfo.findById(weaponId) != null)
            f = WeaponInfo.findById(weaponId).recoilAt(level);
        return f;
    }

    public static float getStatOffset(int weaponId, int level) {
        // Returns magAt, defaulting to 0; getAmmo casts it to int, while getSpread returns it
        // unchanged.
        float f = 0.0F;
        if (WeaponInfo.findById(weaponId) != null)
            f = WeaponInfo.findById(weaponId).magAt(level);
        return f;
    }

    public static float getStatCap(int weaponId, int level) {
        // Returns priceAt, defaulting to 100 rather than 0 when the id is missing.
        float f = 100F;
        if (WeaponInfo.findById(weaponId) != null)
            f = WeaponInfo.findById(weaponId).priceAt(level);
        return f;
    }

    public static float getStatMultiplier(int weaponId, int level) {
        // Returns weightAt, defaulting to 1; it feeds both getHandling and getDurability.
        float f = 1.0F;
        if (WeaponInfo.findById(weaponId) != null)
            f = WeaponInfo.findById(weaponId).weightAt(level);
        return f;
    }

    public static String getClassLetter(int classLevel) {
        // Class levels 100 through 104 map to D, C, B, A and S, matching the class 100 the
        // defaults start at and the 104 cap in promoteClass; any other value gives null.
        String s = null;
        switch (classLevel) {
            case 100:
                s = "D";
                break;
            case 101:
                s = "C";
                break;
            case 102:
                s = "B";
                break;
            case 103:
                s = "A";
                break;
            case 104:
                s = "S";
                break;
            default:
                s = null;
                break;
        }
        return s;
    }

    public static int getClassId(int weaponId) {
        // Same result as getClassCategory.
        return getClassCategory(weaponId);
    }

    public static String getGradeLabel(int classLevel) {
        // Same letter as getClassLetter, so null outside 100 to 104.
        return getClassLetter(classLevel);
    }

    /** Damage of one shot (getStatValue), as the battle setup names it. */
    public static int attack(int weaponId, int level) {
        return getStatValue(weaponId, level);
    }
}
