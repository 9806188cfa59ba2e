package com.app.play.model.user.area;

import com.app.sprite.DataBuffer;

/**
 * Stage progress: the next stage to play (stages are numbered through all areas) and, per stage,
 * its type (1 boss) and level (how often it was cleared, which makes the next battle harder).
 * Saved with GameData.
 */
public class AreaProgress {

	/** Placeholder layout: 4 areas of 10 stages. */
	public static final int STAGES_PER_AREA = 10;
	public static final int STAGE_COUNT = 4 * STAGES_PER_AREA;

	/** One stage's record. */
	public static class Stage {
		private int type;
		private int level;

		public int getType() {
			return type;
		}

		public int getLevel() {
			return level;
		}
	}

	private final Stage[] stages = new Stage[STAGE_COUNT];
	private int currentStage;

	public AreaProgress() {
		for (int i = 0; i < STAGE_COUNT; i++)
			stages[i] = new Stage();
	}

	/** Stage y of area x (y counts through all areas, as getCurrentStage does). */
	public Stage getStage(int x, int y) {
		return stages[Math.min(y, STAGE_COUNT - 1)];
	}

	public int getCurrentStage() {
		return currentStage;
	}

	public boolean isComplete() {
		return currentStage >= STAGE_COUNT;
	}

	/** A cleared stage: one level up, and the next stage opens when it was the current one. */
	public void clearStage(int x, int y, boolean boss) {
		Stage stage = getStage(x, y);
		stage.level++;
		if (boss)
			stage.type = 1;
		if (y == currentStage)
			currentStage++;
	}

	public void clear() {
		for (int i = 0; i < STAGE_COUNT; i++) {
			stages[i].type = 0;
			stages[i].level = 0;
		}
		currentStage = 0;
	}

	public static int size() {
		return 4 + STAGE_COUNT * 8;
	}

	public void write(DataBuffer buff) {
		buff.writeInt(currentStage);
		for (int i = 0; i < STAGE_COUNT; i++) {
			buff.writeInt(stages[i].type);
			buff.writeInt(stages[i].level);
		}
	}

	public void read(DataBuffer buff) {
		currentStage = buff.readInt();
		for (int i = 0; i < STAGE_COUNT; i++) {
			stages[i].type = buff.readInt();
			stages[i].level = buff.readInt();
		}
	}
}
