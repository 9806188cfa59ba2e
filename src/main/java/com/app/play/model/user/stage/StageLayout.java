package com.app.play.model.user.stage;

import com.app.play.model.SpawnGroup;
import com.game.play.data.info.SpawnPoint;
import com.game.play.data.info.StageSpawns;

/**
 * The waves of a stage, from the spawn table (StageSpawns, read from Dat_Stage.bar): area x plays
 * the table's entry x, a boss stage the last entry (whose last wave brings the boss), from wave
 * firstWave on. Each spawn point of a wave sends its count of enemies of its type, placed as
 * SpawnGroup places a wave; they all have the stage's level, 1 + the stage number y.
 */
public class StageLayout {
	/** Enemy types of each wave, one per enemy. */
	private int[][] types;
	private final int level;

	public StageLayout(int mode, int firstWave, int x, int y, boolean boss) {
		int count = StageSpawns.count();
		StageSpawns spawns = count > 0 ? StageSpawns.getAt(boss ? count - 1 : x % count) : null;
		int waves = spawns != null ? Math.max(0, spawns.getWaveCount() - firstWave) : 0;
		types = new int[waves][];
		for (int i = 0; i < waves; i++) {
			SpawnPoint[] points = spawns.getSpawns(firstWave + i);
			int n = 0;
			for (SpawnPoint p : points)
				n += p.count;
			types[i] = new int[n];
			n = 0;
			for (SpawnPoint p : points)
				for (int k = 0; k < p.count; k++)
					types[i][n++] = p.unitId;
		}
		level = 1 + y;
	}

	public int getGroupCount() {
		return types.length;
	}

	public int getMemberCount(int group) {
		return types[group].length;
	}

	public int getType(int group, int member) {
		return types[group][member];
	}

	public int getX(int group, int member) {
		return SpawnGroup.xOf(member);
	}

	public int getY(int group, int member) {
		return SpawnGroup.yOf(member);
	}

	public int getDelay(int group, int member) {
		return SpawnGroup.delayOf(member);
	}

	public int getLevel() {
		return level;
	}

	public void release() {
		types = null;
	}
}
