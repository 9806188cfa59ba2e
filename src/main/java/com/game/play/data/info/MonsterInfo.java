/*
 * Holds monster stat ranges, a shared 50-slot table of them, and the binary form that table is
 * saved in. Each stat is kept as a level-1 value and a max-level value, and a linear formula over
 * maxLevels gives its value at any level. register fills the table from the front; count and getAt
 * read that front, and serialize writes it entry by entry. deserialize builds a separate array
 * from bytes and leaves the shared table unchanged, so its entries must go through register before
 * serialize will write them.
 */
package com.game.play.data.info;

import com.app.sprite.DataBuffer;

/**
 * Monster stat table.
 *
 * Each stat is stored as its value at level 1 and at the highest level
 * and is interpolated linearly for the levels in between.
 */
public class MonsterInfo {

    public int monsterId;
    public float hpMin, hpMax, atkMin, atkMax, defMin, defMax;
    public float speedMin, speedMax, rangeMin, rangeMax;
    public float expMin, expMax, goldMin, goldMax;
    public float dropMin, dropMax, critMin, critMax, dodgeMin, dodgeMax;
    /** Editor rows with no place in the serialized table; they are not saved. */
    public float recoveryMin, recoveryMax, resistanceMin, resistanceMax, attackCooldownMin, attackCooldownMax;
    /**
     * maxLevels is the divisor base of every *At method and must be above 1, because maxLevels 1
     * makes the divisor zero. level is stored and serialized, but the *At methods use their own
     * level argument and do not read this field.
     */
    public int maxLevels;
    public int level;

    /**
     * Null until the first register call. register and clear keep the filled slots at the front
     * with no gaps, which count, getAt and serialize rely on when they treat the first count()
     * slots as the entries.
     */
    public static MonsterInfo[] instances;

    /**
     * Arguments are stored as given; the recovery, resistance and cooldown fields are not
     * parameters and stay 0. lvl comes before maxLvl, the same order serialize writes them in.
     */
    public MonsterInfo(int monsterId, float hpMin, float hpMax, float atkMin, float atkMax,
                       float defMin, float defMax, float spdMin, float spdMax,
                       float rangeMin, float rangeMax, float expMin, float expMax,
                       float goldMin, float goldMax, float dropMin, float dropMax,
                       float critMin, float critMax, float dodgeMin, float dodgeMax,
                       int lvl, int maxLvl) {
        super();
        this.monsterId = monsterId;
        this.hpMin = hpMin;  this.hpMax = hpMax;
        this.atkMin = atkMin; this.atkMax = atkMax;
        this.defMin = defMin; this.defMax = defMax;
        this.speedMin = spdMin; this.speedMax = spdMax;
        this.rangeMin = rangeMin; this.rangeMax = rangeMax;
        this.expMin = expMin; this.expMax = expMax;
        this.goldMin = goldMin; this.goldMax = goldMax;
        this.dropMin = dropMin; this.dropMax = dropMax;
        this.critMin = critMin; this.critMax = critMax;
        this.dodgeMin = dodgeMin; this.dodgeMax = dodgeMax;
        this.maxLevels = maxLvl;
        this.level = lvl;
    }

    public void setLevel(int level) { this.level = level; }

    /* Linear interpolation between the level-1 value and the max-level value. */
    public float hpAt(int level)     { return hpMin    + (hpMax    - hpMin)    * (level - 1) / (maxLevels - 1); }
    /**
     * Example: with atkMin 10, atkMax 50 and maxLevels 5, atkAt(3) is 10 + 40 * 2 / 4 = 30. The
     * division is in float, so uneven steps keep their fraction, and a level outside 1..maxLevels
     * extrapolates past the two stored values.
     */
    public float atkAt(int level)    { return atkMin   + (atkMax   - atkMin)   * (level - 1) / (maxLevels - 1); }
    public float defAt(int level)    { return defMin   + (defMax   - defMin)   * (level - 1) / (maxLevels - 1); }
    public float speedAt(int level)  { return speedMin + (speedMax - speedMin) * (level - 1) / (maxLevels - 1); }
    public float rangeAt(int level)  { return rangeMin + (rangeMax - rangeMin) * (level - 1) / (maxLevels - 1); }
    public float expAt(int level)    { return expMin   + (expMax   - expMin)   * (level - 1) / (maxLevels - 1); }
    public float goldAt(int level)   { return goldMin  + (goldMax  - goldMin)  * (level - 1) / (maxLevels - 1); }
    public float dropAt(int level)   { return dropMin  + (dropMax  - dropMin)  * (level - 1) / (maxLevels - 1); }
    public float critAt(int level)   { return critMin  + (critMax  - critMin)  * (level - 1) / (maxLevels - 1); }
    public float dodgeAt(int level)  { return dodgeMin + (dodgeMax - dodgeMin) * (level - 1) / (maxLevels - 1); }

    public String getName() { return nameOf(monsterId); }

    /**
     * Only the ids with a case get a label; any other id gives null, even when it is registered in
     * the table.
     */
    public static String nameOf(int id) {
        String name = null;
        switch (id) {
            case 101: name = "MALE1 - 기본";       break;
            case 102: name = "SILENCE - 눈알 발사"; break;
            case 103: name = "TANK - 덩치";       break;
            case 104: name = "EYE - 눈알";      break;
            case 105: name = "BAT - 박쥐";      break;
            case 106: name = "DOG - 개";        break;
            case 107: name = "SUMMONER - 소환";  break;
            case 108: name = "SUMMON - 바닥";   break;
            case 109: name = "FEMALE2 - 감염";  break;
            case 110: name = "MALE4 - 몽둥이";  break;
            case 111: name = "MALE5 - 투명";   break;
            case 151: name = "BOSS1 - 보스";    break;
        }
        return (name != null) ? name : null;
    }

    /* Stores the entry in the first free slot or over the entry with the same id; false if the table is full. */
    public static boolean register(MonsterInfo m) {
        if (instances == null) {
            instances = new MonsterInfo[50];
            for (int i = 0; i < instances.length; i++) instances[i] = null;
        }
        boolean added = false;
        // The scan stops at the first empty slot, so a same-id entry is replaced only if it sits
        // before that slot, which the compact layout ensures.
        for (int i = 0; i < instances.length; i++) {
            if (instances[i] == null) { instances[i] = m; added = true; break; }
            if (instances[i].monsterId == m.monsterId) { instances[i] = m; added = true; break; }
        }
        return added;
    }

    /**
     * Keeps the 50-slot array, so later register calls reuse it.
     */
    public static void clear() {
        if (instances != null) for (int i = 0; i < instances.length; i++) instances[i] = null;
    }

    /**
     * Bounded by count() rather than the array length, so with 3 entries getAt(3) is null; index
     * must be 0 or more.
     */
    public static MonsterInfo getAt(int index) {
        return (instances != null && index < count()) ? instances[index] : null;
    }

    /**
     * register keeps ids unique, so the first match is the only one.
     */
    public static MonsterInfo findById(int id) {
        if (instances == null) return null;
        for (int i = 0; i < instances.length; i++)
            if (instances[i] != null && instances[i].monsterId == id) return instances[i];
        return null;
    }

    public static int count() {
        int c = 0;
        if (instances != null)
            for (int i = 0; i < instances.length; i++) if (instances[i] != null) c++;
        return c;
    }

    /**
     * Returns null when nothing is registered. Layout: version 100, entry count, then for each
     * entry its id, the twenty Min/Max floats in field order, level and maxLevels. deserialize
     * reads in the same order, so both must change together.
     */
    public static DataBuffer serialize() {
        DataBuffer data = null;
        if (instances != null) {
            int c = count();
            if (c > 0) {
                data = new DataBuffer(10240);
                data.writeInt(100);
                data.writeInt(c);
                for (int i = 0; i < c; i++) {
                    MonsterInfo m = getAt(i);
                    if (m != null) {
                        data.writeInt(m.monsterId);
                        data.writeFloat(m.hpMin);    data.writeFloat(m.hpMax);
                        data.writeFloat(m.atkMin);   data.writeFloat(m.atkMax);
                        data.writeFloat(m.defMin);   data.writeFloat(m.defMax);
                        data.writeFloat(m.speedMin); data.writeFloat(m.speedMax);
                        data.writeFloat(m.rangeMin); data.writeFloat(m.rangeMax);
                        data.writeFloat(m.expMin);   data.writeFloat(m.expMax);
                        data.writeFloat(m.goldMin);  data.writeFloat(m.goldMax);
                        data.writeFloat(m.dropMin);  data.writeFloat(m.dropMax);
                        data.writeFloat(m.critMin);  data.writeFloat(m.critMax);
                        data.writeFloat(m.dodgeMin); data.writeFloat(m.dodgeMax);
                        data.writeInt(m.level);
                        data.writeInt(m.maxLevels);
                    }
                }
            }
        }
        return data;
    }

    /**
     * The version is read and ignored. n entries are built in serialize's order into a new array,
     * and the buffer is released after the last one.
     */
    public static MonsterInfo[] deserialize(byte[] raw) {
        DataBuffer data = new DataBuffer(raw);
        MonsterInfo[] result = null;
        if (data != null) {
            data.readInt(); // format version, not used here
            int n = data.readInt();
            result = new MonsterInfo[n];
            for (int i = 0; i < n; i++) {
                int monsterId = data.readInt();
                float hpMin = data.readFloat();    float hpMax = data.readFloat();
                float atkMin = data.readFloat();   float atkMax = data.readFloat();
                float defMin = data.readFloat();   float defMax = data.readFloat();
                float spdMin = data.readFloat();   float spdMax = data.readFloat();
                float rangeMin = data.readFloat(); float rangeMax = data.readFloat();
                float expMin = data.readFloat();   float expMax = data.readFloat();
                float goldMin = data.readFloat();  float goldMax = data.readFloat();
                float dropMin = data.readFloat();  float dropMax = data.readFloat();
                float critMin = data.readFloat();  float critMax = data.readFloat();
                float dodgeMin = data.readFloat(); float dodgeMax = data.readFloat();
                // level comes before maxLevels here, matching serialize and the constructor's
                // argument order.
                int lvl = data.readInt();
                int maxLvl = data.readInt();
                result[i] = new MonsterInfo(monsterId, hpMin, hpMax, atkMin, atkMax,
                        defMin, defMax, spdMin, spdMax, rangeMin, rangeMax,
                        expMin, expMax, goldMin, goldMax, dropMin, dropMax,
                        critMin, critMax, dodgeMin, dodgeMax, lvl, maxLvl);
            }
            data.release();
        }
        return result;
    }
}
