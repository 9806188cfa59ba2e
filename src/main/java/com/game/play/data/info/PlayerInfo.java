/*
 * Holds player stat ranges, a shared 50-slot table of them, and their binary form, in the same
 * scheme as the monster table but with seven stat pairs. Each stat's value at a level is
 * interpolated between its level-1 and max-level values over maxLevels. register fills the table
 * from the front and serialize writes that front by index. deserialize returns a separate array
 * and does not touch the shared table.
 */
package com.game.play.data.info;

import com.app.sprite.DataBuffer;

/**
 * Player stat table.
 *
 * Each stat is stored as its value at level 1 and at the highest level
 * and is interpolated linearly for the levels in between.
 */
public class PlayerInfo {

    public int playerId;
    public float hpMin, hpMax, atkMin, atkMax, defMin, defMax;
    public float speedMin, speedMax, rangeMin, rangeMax;
    public float expMin, expMax, goldMin, goldMax;
    /**
     * maxLevels must be above 1 or the *At divisor is zero; level is saved but the *At methods
     * take their level as an argument instead.
     */
    public int maxLevels;
    public int level;

    /**
     * Null until the first register call; register and clear leave no gaps between filled slots,
     * which getAt and serialize depend on.
     */
    public static PlayerInfo[] instances;

    public PlayerInfo(int playerId, float hpMin, float hpMax, float atkMin, float atkMax,
                      float defMin, float defMax, float speedMin, float speedMax,
                      float rangeMin, float rangeMax, float expMin, float expMax,
                      float goldMin, float goldMax, int lvl, int maxLvl) {
        super();
        this.playerId = playerId;
        this.hpMin = hpMin;   this.hpMax = hpMax;
        this.atkMin = atkMin; this.atkMax = atkMax;
        this.defMin = defMin; this.defMax = defMax;
        this.speedMin = speedMin; this.speedMax = speedMax;
        this.rangeMin = rangeMin; this.rangeMax = rangeMax;
        this.expMin = expMin; this.expMax = expMax;
        this.goldMin = goldMin; this.goldMax = goldMax;
        this.maxLevels = maxLvl;
        this.level = lvl;
    }

    public void setLevel(int level) { this.level = level; }

    /* Linear interpolation between the level-1 value and the max-level value. */
    public float hpAt(int level)     { return hpMin    + (hpMax    - hpMin)    * (level - 1) / (maxLevels - 1); }
    /**
     * Example: atkMin 5, atkMax 25, maxLevels 3 gives atkAt(2) = 5 + 20 * 1 / 3 ≈ 11.67, kept as a
     * fraction because the division is in float.
     */
    public float atkAt(int level)    { return atkMin   + (atkMax   - atkMin)   * (level - 1) / (maxLevels - 1); }
    public float defAt(int level)    { return defMin   + (defMax   - defMin)   * (level - 1) / (maxLevels - 1); }
    public float speedAt(int level)  { return speedMin + (speedMax - speedMin) * (level - 1) / (maxLevels - 1); }
    public float rangeAt(int level)  { return rangeMin + (rangeMax - rangeMin) * (level - 1) / (maxLevels - 1); }
    public float expAt(int level)    { return expMin   + (expMax   - expMin)   * (level - 1) / (maxLevels - 1); }
    public float goldAt(int level)   { return goldMin  + (goldMax  - goldMin)  * (level - 1) / (maxLevels - 1); }

    public String getName() { return playerName(playerId); }

    /**
     * Returns the same label for every id, so getName does not tell players apart.
     */
    public static String playerName(int id) {
        return "플레이어";
    }

    /* Stores the entry in the first free slot or over the entry with the same id; false if the table is full. */
    public static boolean register(PlayerInfo p) {
        boolean flag = false;
        if (instances == null) {
            instances = new PlayerInfo[50];
            for (int i = 0; i < instances.length; i++) instances[i] = null;
        }
        // Stops at the first empty slot or the first equal id, so a repeated playerId replaces the
        // earlier entry instead of taking a new slot; false only when all 50 slots hold other ids.
        for (int i = 0; i < instances.length; i++) {
            if (instances[i] == null) { instances[i] = p; flag = true; break; }
            if (instances[i].playerId == p.playerId) { instances[i] = p; flag = true; break; }
        }
        return flag;
    }

    public static void clear() {
        if (instances != null) for (int i = 0; i < instances.length; i++) instances[i] = null;
    }

    /**
     * With count() entries, indexes 0 to count() - 1 are valid; a higher index gives null, and a
     * negative one must not be passed.
     */
    public static PlayerInfo getAt(int index) {
        return (instances != null && index < count()) ? instances[index] : null;
    }

    public static PlayerInfo findById(int id) {
        if (instances == null) return null;
        for (int i = 0; i < instances.length; i++)
            if (instances[i] != null && instances[i].playerId == id) return instances[i];
        return null;
    }

    public static int count() {
        int c = 0;
        if (instances != null)
            for (int i = 0; i < instances.length; i++) if (instances[i] != null) c++;
        return c;
    }

    /**
     * Returns null when nothing is registered. Layout: version 100, count, then per entry its id,
     * fourteen Min/Max floats in field order, level and maxLevels; deserialize must read the same
     * order.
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
                    PlayerInfo p = getAt(i);
                    if (p != null) {
                        data.writeInt(p.playerId);
                        data.writeFloat(p.hpMin);    data.writeFloat(p.hpMax);
                        data.writeFloat(p.atkMin);   data.writeFloat(p.atkMax);
                        data.writeFloat(p.defMin);   data.writeFloat(p.defMax);
                        data.writeFloat(p.speedMin); data.writeFloat(p.speedMax);
                        data.writeFloat(p.rangeMin); data.writeFloat(p.rangeMax);
                        data.writeFloat(p.expMin);   data.writeFloat(p.expMax);
                        data.writeFloat(p.goldMin);  data.writeFloat(p.goldMax);
                        data.writeInt(p.level);
                        data.writeInt(p.maxLevels);
                    }
                }
            }
        }
        return data;
    }

    /**
     * The version is read and ignored. n entries are read in serialize's order into a new array,
     * and the buffer is released after the last one.
     */
    public static PlayerInfo[] deserialize(byte[] raw) {
        DataBuffer data = new DataBuffer(raw);
        PlayerInfo[] result = null;
        if (data != null) {
            data.readInt(); // format version, not used here
            int n = data.readInt();
            result = new PlayerInfo[n];
            for (int i = 0; i < n; i++) {
                int playerId = data.readInt();
                float hpMin = data.readFloat();    float hpMax = data.readFloat();
                float atkMin = data.readFloat();   float atkMax = data.readFloat();
                float defMin = data.readFloat();   float defMax = data.readFloat();
                float speedMin = data.readFloat(); float speedMax = data.readFloat();
                float rangeMin = data.readFloat(); float rangeMax = data.readFloat();
                float expMin = data.readFloat();   float expMax = data.readFloat();
                float goldMin = data.readFloat();  float goldMax = data.readFloat();
                int lvl = data.readInt();
                int maxLvl = data.readInt();
                result[i] = new PlayerInfo(playerId, hpMin, hpMax, atkMin, atkMax,
                        defMin, defMax, speedMin, speedMax, rangeMin, rangeMax,
                        expMin, expMax, goldMin, goldMax, lvl, maxLvl);
            }
            data.release();
        }
        return result;
    }
}
