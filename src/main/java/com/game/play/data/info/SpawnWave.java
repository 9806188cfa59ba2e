/*
 * Stores one wave's spawn points as items of its list base, leaving out nulls passed to the
 * constructor; the unit methods add items, cast them back to SpawnPoint and remove them by index.
 */
package com.game.play.data.info;

import com.app.sprite.ListLayout;

/**
 * One spawn wave of a stage: a list of spawn points.
 */
public class SpawnWave extends ListLayout {

    public SpawnWave(SpawnPoint[] spawns) {
        super(0, 0, 0, 0, 0);
        if (spawns != null) {
            for (int i = 0; i < spawns.length; i++)
                if (spawns[i] != null) addItem(spawns[i]);
        }
    }

    public void addUnit(SpawnPoint unit)  { addItem(unit); }
    public SpawnPoint getUnit(int index)  { return (SpawnPoint)getItem(index); }
    public void removeUnit(int index)     { removeItem(index); }
}
