package com.game.play.data.info;

import com.app.sprite.Entity;

/**
 * One entry of a spawn wave: an enemy type and two numbers stored with it.
 */
public class SpawnPoint extends Entity {

    public int type;
    public int x;
    public int y;

    public SpawnPoint(int type, int x, int y) {
        this.type = type;
        this.x = x;
        this.y = y;
    }
}
