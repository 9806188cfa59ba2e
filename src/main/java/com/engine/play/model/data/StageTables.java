package com.engine.play.model.data;

import com.game.play.data.info.MonsterInfo;
import com.game.play.data.info.StageSpawns;
import com.game.resource.ResourceLoader;

/**
 * The monster stat table and the stages' spawn waves, read from the assets Dat_Enemy.bar and
 * Dat_Stage.bar (entry 0, in the format MonsterInfo and StageSpawns serialize).
 */
public class StageTables {
	public static void loadAll() {
		for (MonsterInfo m : MonsterInfo.deserialize(ResourceLoader.load("Dat_Enemy.bar", 0)))
			MonsterInfo.register(m);
		for (StageSpawns s : StageSpawns.deserialize(ResourceLoader.load("Dat_Stage.bar", 0)))
			StageSpawns.register(s);
	}

	public static void releaseAll() {
		MonsterInfo.clear();
		StageSpawns.clearAll();
	}
}
