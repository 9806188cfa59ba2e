package com.game.logic.model.data;

import com.game.play.data.info.SpawnPoint;

/**
 * One enemy entry of a stage wave, as StageSpawns loads it and the editor makes and sets it.
 */
public class StageData extends SpawnPoint {

    public StageData(int unitId, int count, int level) {
        super(unitId, count, level);
    }
}
