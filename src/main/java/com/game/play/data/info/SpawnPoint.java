package com.game.play.data.info;

import com.app.sprite.Entity;

/**
 * One entry of a spawn wave: an enemy type, how many of it and their level.
 */
public class SpawnPoint extends Entity {

    public int unitId;
    public int count;
    public int level;

    public SpawnPoint(int unitId, int count, int level) {
        this.unitId = unitId;
        this.count = count;
        this.level = level;
    }
}
