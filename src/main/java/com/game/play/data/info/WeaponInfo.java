/*
 * Holds weapon stat ranges, a shared 50-slot table of them, and their versioned binary form. Each
 * stat's value at a level is interpolated between its level-1 and max-level values over levels,
 * and accuracy also adds a term from reload. register fills the table from the front and serialize
 * writes it as version 101. deserialize accepts older data that lacks the last four stat pairs and
 * fills those pairs with defaults. nameOf joins a fixed model name with a category suffix from
 * WeaponTables.
 */
package com.game.play.data.info;

import com.app.sprite.DataBuffer;
import com.game.logic.data.user.weapon.WeaponTables;

/**
 * Weapon stat table.
 *
 * Each stat is stored as its value at level 1 and at the highest level
 * and is interpolated linearly for the levels in between.
 */
public class WeaponInfo {

    public int weaponId;
    public float damageMin, damageMax, fireRateMin, fireRateMax;
    public float reloadMin, reloadMax, rangeMin, rangeMax;
    public float accuracyMin, accuracyMax, recoilMin, recoilMax;
    public float magMin, magMax, priceMin, priceMax;
    public float weightMin, weightMax;
    /** Editor rows with no place in the serialized table; they are not saved. */
    public float bulletCountMin, bulletCountMax, criticalMin, criticalMax, penetrationMin, penetrationMax, multiShotMin, multiShotMax;
    /**
     * levels is the max level and divisor base of the *At methods, so it must be above 1; level is
     * saved but is not read by the *At methods, which take their own argument.
     */
    public int levels;
    public int level;

    /**
     * Null until the first register call; register and clear keep the filled slots at the front
     * with no gaps.
     */
    public static WeaponInfo[] instances;

    /**
     * dmgMin through weightMax map in order onto the damage through weight fields. The bullet
     * count, critical, penetration and multi-shot fields are not set here and stay 0.
     */
    public WeaponInfo(int weaponId, float dmgMin, float dmgMax, float firerateMin, float firerateMax,
                      float reloadMin, float reloadMax, float rangeMin, float rangeMax,
                      float accMin, float accMax, float recoilMin, float recoilMax,
                      float magMin, float magMax, float priceMin, float priceMax,
                      float weightMin, float weightMax, int lvl, int maxLvl) {
        super();
        this.weaponId = weaponId;
        this.damageMin = dmgMin;   this.damageMax = dmgMax;
        this.fireRateMin = firerateMin; this.fireRateMax = firerateMax;
        this.reloadMin = reloadMin; this.reloadMax = reloadMax;
        this.rangeMin = rangeMin;   this.rangeMax = rangeMax;
        this.accuracyMin = accMin;  this.accuracyMax = accMax;
        this.recoilMin = recoilMin; this.recoilMax = recoilMax;
        this.magMin = magMin;       this.magMax = magMax;
        this.priceMin = priceMin;   this.priceMax = priceMax;
        this.weightMin = weightMin; this.weightMax = weightMax;
        this.levels = maxLvl;
        this.level = lvl;
    }

    public void setLevel(int level) { this.level = level; }

    /* Linear interpolation between the level-1 value and the max-level value. */
    public float damageAt(int level)    { return damageMin   + (damageMax   - damageMin)   * (level - 1) / (levels - 1); }
    /**
     * Example: fireRateMin 2, fireRateMax 8, levels 4 gives fireRateAt(3) = 2 + 6 * 2 / 3 = 6.
     */
    public float fireRateAt(int level)  { return fireRateMin + (fireRateMax - fireRateMin) * (level - 1) / (levels - 1); }
    public float reloadAt(int level)    { return reloadMin   + (reloadMax   - reloadMin)   * (level - 1) / (levels - 1); }
    public float rangeAt(int level)     { return rangeMin    + (rangeMax    - rangeMin)    * (level - 1) / (levels - 1); }
    /* -1 is kept as is; any other value is raised by twice the whole part of reloadAt. */
    public float accuracyAt(int level)  {
        float a = accuracyMin + (accuracyMax - accuracyMin) * (level - 1) / (levels - 1);
        // Example: accuracy 10 to 20 and reload 1.5 to 3.5 over levels 3 give a = 15 and
        // reloadAt(2) = 2.5 at level 2; the cast keeps 2, so the result is 15 + 4 = 19. The -1
        // test is an exact float compare, so it holds only when interpolation lands on -1, such as
        // when both accuracy values are -1.
        return (a != -1.0f) ? a + ((int)reloadAt(level)) * 2 : a;
    }
    public float recoilAt(int level)    { return recoilMin + (recoilMax - recoilMin) * (level - 1) / (levels - 1); }
    public float magAt(int level)       { return magMin    + (magMax    - magMin)    * (level - 1) / (levels - 1); }
    public float priceAt(int level)     { return priceMin  + (priceMax  - priceMin)  * (level - 1) / (levels - 1); }
    public float weightAt(int level)    { return weightMin + (weightMax - weightMin) * (level - 1) / (levels - 1); }

    public String getName() { return nameOf(weaponId); }

    /**
     * Ids 1 to 20 get a model name; any other id returns null before WeaponTables is consulted.
     */
    public static String nameOf(int id) {
        String base = null;
        switch (id) {
            case 1:  base = "Colt1911"; break;
            case 2:  base = "M16"; break;
            case 3:  base = "REMINGTON870"; break;
            case 4:  base = "AT4"; break;
            case 5:  base = "M134"; break;
            case 6:  base = "AK47"; break;
            case 7:  base = "M4Super"; break;
            case 8:  base = "P90"; break;
            case 9:  base = "Revolver"; break;
            case 10: base = "Uzi"; break;
            case 11: base = "Thompson"; break;
            case 12: base = "M1887"; break;
            case 13: base = "Famas F1"; break;
            case 14: base = "MP5"; break;
            case 15: base = "G36K"; break;
            case 16: base = "Glock18"; break;
            case 17: base = "SPAS-12"; break;
            case 18: base = "K2"; break;
            case 19: base = "UMP45"; break;
            case 20: base = "KSG15"; break;
        }
        if (base == null) return null;
        // Categories 1 to 6 add a suffix; any other category returns the model name alone.
        switch (WeaponTables.getClassCategory(id)) {
            case 1:
                base += " ( 권총 )";
                break;
            case 2:
                base += " ( 기관총 )";
                break;
            case 3:
                base += " ( 샷건 )";
                break;
            case 4:
                base += " ( 바주카 )";
                break;
            case 5:
                base += " ( 미니건 )";
                break;
            case 6:
                base += " ( 기관단총 )";
                break;
        }
        return base;
    }

    /* Stores the entry in the first free slot or over the entry with the same id; false if the table is full. */
    public static boolean register(WeaponInfo w) {
        // Stops at the first empty slot or the first equal weaponId, so a repeated id replaces the
        // earlier entry; false only when all 50 slots hold other ids.
        if (instances == null) {
            instances = new WeaponInfo[50];
            for (int i = 0; i < instances.length; i++) instances[i] = null;
        }
        boolean added = false;
        for (int i = 0; i < instances.length; i++) {
            if (instances[i] == null) { instances[i] = w; added = true; break; }
            if (instances[i].weaponId == w.weaponId) { instances[i] = w; added = true; break; }
        }
        return added;
    }

    public static void clear() {
        if (instances != null) for (int i = 0; i < instances.length; i++) instances[i] = null;
    }

    /**
     * Valid indexes are 0 to count() - 1; higher gives null, and a negative index must not be
     * passed.
     */
    public static WeaponInfo getAt(int index) {
        return (instances != null && index < count()) ? instances[index] : null;
    }

    public static WeaponInfo findById(int weaponId) {
        if (instances == null) return null;
        for (int i = 0; i < instances.length; i++)
            if (instances[i] != null && instances[i].weaponId == weaponId) return instances[i];
        return null;
    }

    public static int count() {
        int c = 0;
        if (instances != null)
            for (int i = 0; i < instances.length; i++) if (instances[i] != null) c++;
        return c;
    }

    /**
     * Returns null when nothing is registered. Per entry it writes the id, the eighteen Min/Max
     * floats from damage to weight in field order, level and levels.
     */
    public static DataBuffer serialize() {
        DataBuffer data = null;
        if (instances != null) {
            int c = count();
            if (c > 0) {
                data = new DataBuffer(10240);
                // 101 tells deserialize that the recoil, mag, price and weight pairs follow the
                // accuracy pair.
                data.writeInt(101);
                data.writeInt(c);
                for (int i = 0; i < c; i++) {
                    WeaponInfo w = getAt(i);
                    if (w != null) {
                        data.writeInt(w.weaponId);
                        data.writeFloat(w.damageMin);    data.writeFloat(w.damageMax);
                        data.writeFloat(w.fireRateMin);  data.writeFloat(w.fireRateMax);
                        data.writeFloat(w.reloadMin);    data.writeFloat(w.reloadMax);
                        data.writeFloat(w.rangeMin);     data.writeFloat(w.rangeMax);
                        data.writeFloat(w.accuracyMin);  data.writeFloat(w.accuracyMax);
                        data.writeFloat(w.recoilMin);    data.writeFloat(w.recoilMax);
                        data.writeFloat(w.magMin);       data.writeFloat(w.magMax);
                        data.writeFloat(w.priceMin);     data.writeFloat(w.priceMax);
                        data.writeFloat(w.weightMin);    data.writeFloat(w.weightMax);
                        data.writeInt(w.level);
                        data.writeInt(w.levels);
                    }
                }
            }
        }
        return data;
    }

    /**
     * Returns a new array of n entries and leaves the shared table unchanged; the buffer is
     * released after the last entry.
     */
    public static WeaponInfo[] deserialize(byte[] raw) {
        DataBuffer data = new DataBuffer(raw);
        WeaponInfo[] result = null;
        if (data != null) {
            int ver = data.readInt();
            int n = data.readInt();
            result = new WeaponInfo[n];
            for (int i = 0; i < n; i++) {
                // defaults for data written before version 101
                float rc0 = 0, rc1 = 0, mg0 = 0, mg1 = 0, pr0 = 100.0f, pr1 = 100.0f;
                float wt0 = 1.0f, wt1 = 1.0f;
                int weaponId = data.readInt();
                float damageMin = data.readFloat();   float damageMax = data.readFloat();
                float fireRateMin = data.readFloat(); float fireRateMax = data.readFloat();
                float reloadMin = data.readFloat();   float reloadMax = data.readFloat();
                float rangeMin = data.readFloat();    float rangeMax = data.readFloat();
                float accMin = data.readFloat();      float accMax = data.readFloat();
                // Entries with a version below 101 end after the accuracy pair, so reading these
                // eight floats for them would shift level and maxLvl onto the wrong data.
                if (ver >= 101) {
                    rc0 = data.readFloat();       rc1 = data.readFloat();
                    mg0 = data.readFloat();       mg1 = data.readFloat();
                    pr0 = data.readFloat();       pr1 = data.readFloat();
                    wt0 = data.readFloat();       wt1 = data.readFloat();
                }
                // level comes before the max level here, as in serialize and the constructor's
                // arguments.
                int lvl = data.readInt();
                int maxLvl = data.readInt();
                result[i] = new WeaponInfo(weaponId, damageMin, damageMax, fireRateMin, fireRateMax,
                        reloadMin, reloadMax, rangeMin, rangeMax, accMin, accMax,
                        rc0, rc1, mg0, mg1, pr0, pr1, wt0, wt1, lvl, maxLvl);
            }
            data.release();
        }
        return result;
    }
}
