/*
 * Groups waves of spawn points per stage and keeps a shared 50-slot table of stages with a nested
 * binary form. Each stage holds waves as list items, and each wave holds points. register appends
 * stages to the front of the table, removeAt shifts later stages down so no gaps form, and
 * serialize writes the first count() stages. deserialize builds a new array of stages and leaves
 * the shared table as it is.
 */
package com.game.play.data.info;

import com.app.sprite.DataBuffer;
import com.app.sprite.ListLayout;
import com.game.logic.model.data.StageData;

/**
 * Spawn waves of a stage; each wave is a list of spawn points.
 */
public class StageSpawns extends ListLayout {

    /**
     * Null until the first register call; the filled slots stay at the front in the order they
     * were registered.
     */
    public static StageSpawns[] instances;

    public StageSpawns(SpawnWave[] waves) {
        super(0, 0, 0, 0, 0);
        if (waves != null) {
            for (int i = 0; i < waves.length; i++)
                if (waves[i] != null) addItem(waves[i]);
        }
    }

    public int getWaveCount()  { return getItemCount(); }
    public SpawnWave getWave(int index)  { return (SpawnWave)getItem(index); }
    public void addWave(SpawnWave wave)  { addItem(wave); }
    public void removeWave(int index)    { removeItem(index); }

    /**
     * Copies the items of wave wave_index into a new array; a wave with no points gives an empty
     * array.
     */
    public SpawnPoint[] getSpawns(int wave_index) {
        SpawnWave w = (SpawnWave)getItem(wave_index);
        int n = w.getItemCount();
        SpawnPoint[] spawns = new SpawnPoint[n];
        for (int i = 0; i < n; i++) spawns[i] = (SpawnPoint)w.getItem(i);
        return spawns;
    }

    /* Stores the entry in the first free slot; false if the table is full. */
    public static boolean register(StageSpawns s) {
        // No id is compared here, so registering the same stage twice uses two slots.
        if (instances == null) {
            instances = new StageSpawns[50];
            for (int i = 0; i < instances.length; i++) instances[i] = null;
        }
        boolean added = false;
        for (int i = 0; i < instances.length; i++) {
            if (instances[i] == null) {
                instances[i] = s;
                added = true;
                break;
            }
        }
        return added;
    }

    public static void removeAt(int index) {
        if (instances == null || index < 0 || index >= count()) return;
        // Example: with stages A, B, C in slots 0 to 2, removeAt(1) copies C into slot 1 and
        // clears the last slot, leaving A, C. Out-of-range indexes are ignored.
        for (int i = index; i < instances.length - 1; i++) instances[i] = instances[i + 1];
        instances[instances.length - 1] = null;
    }

    public static void clearAll() {
        if (instances != null) for (int i = 0; i < instances.length; i++) instances[i] = null;
    }

    public static StageSpawns getAt(int index) {
        // Unlike the stat tables, a negative index is checked here and gives null.
        return (instances != null && index >= 0 && index < count()) ? instances[index] : null;
    }

    public static int count() {
        int c = 0;
        if (instances != null)
            for (int i = 0; i < instances.length; i++) if (instances[i] != null) c++;
        return c;
    }

    /**
     * Returns null when empty. Layout: version 100, stage count, then per stage its wave count,
     * and per wave its point count followed by unitId, count and level for each point.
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
                    StageSpawns s = getAt(i);
                    // Wave and point counts are written before their items so deserialize knows
                    // how many to read.
                    int waves = s.getItemCount();
                    data.writeInt(waves);
                    for (int w = 0; w < waves; w++) {
                        SpawnWave sw = (SpawnWave)s.getItem(w);
                        int n = sw.getItemCount();
                        data.writeInt(n);
                        for (int j = 0; j < n; j++) {
                            SpawnPoint sp = (SpawnPoint)sw.getItem(j);
                            data.writeInt(sp.unitId);
                            data.writeInt(sp.count);
                            data.writeInt(sp.level);
                        }
                    }
                }
            }
        }
        return data;
    }

    /**
     * The version is read and ignored. For each stage the wave count and, per wave, the point
     * count are read; each point's three ints become the arguments of a StageData item added to
     * that wave. The buffer is released at the end.
     */
    public static StageSpawns[] deserialize(byte[] raw) {
        DataBuffer data = new DataBuffer(raw);
        StageSpawns[] result = null;
        if (data != null) {
            data.readInt(); // format version, not used here
            int n = data.readInt();
            result = new StageSpawns[n];
            for (int i = 0; i < n; i++) {
                int waves = data.readInt();
                SpawnWave[] wa = new SpawnWave[waves];
                for (int w = 0; w < waves; w++) {
                    wa[w] = new SpawnWave(null);
                    int sn = data.readInt();
                    for (int j = 0; j < sn; j++) {
                        int type = data.readInt();
                        int x = data.readInt();
                        int y = data.readInt();
                        wa[w].addItem(new StageData(type, x, y));
                    }
                }
                result[i] = new StageSpawns(wa);
            }
            data.release();
        }
        return result;
    }
}
