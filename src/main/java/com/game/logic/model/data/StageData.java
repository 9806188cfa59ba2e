package com.game.logic.model.data;

import com.game.play.data.info.SpawnPoint;

/**
 * One enemy entry of a stage wave as the editor makes it: the spawn point StageSpawns saves.
 */
public class StageData extends SpawnPoint {

    public StageData(int unitId, int count, int level) {
        super(unitId, count, level);
    }
}
