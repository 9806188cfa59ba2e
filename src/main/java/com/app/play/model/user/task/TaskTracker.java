package com.app.play.model.user.task;

import com.app.sprite.DataBuffer;
import com.engine.game.data.store.record.RewardTable;
import com.engine.play.model.data.GameData;
import com.game.logic.model.data.point.PointBank;

/**
 * Mission counters. Progress made in battle waits until commit() (at the game result); commit
 * then tells the listener of each mission of the mission service (PointManager) that this made
 * done, with the reward that its claim pays. Saved with GameData.
 */
public class TaskTracker {

	/** Counter ids run 0 to COUNT - 1 (4 items used, 19 heals used, 20 mp used, 26 weapons in
	 * active slots). */
	public static final int COUNT = 32;

	private final int[] progress = new int[COUNT];
	private final int[] pending = new int[COUNT];
	private TaskListener listener;

	public void setListener(TaskListener listener) {
		this.listener = listener;
	}

	/** Adds amount to counter id, held back until commit() when pending. */
	public void addProgress(int id, int amount, boolean pending) {
		if (pending)
			this.pending[id] += amount;
		else {
			progress[id] += amount;
			commit();
		}
	}

	/** Sets counter id to value when that is more than it holds (a best or a count now held). */
	public void record(int id, int value, boolean pending) {
		if (value > progress[id] + this.pending[id])
			addProgress(id, value - progress[id] - this.pending[id], pending);
	}

	public int getProgress(int id) {
		return progress[id];
	}

	/** Applies the held-back progress and tells of the missions that it made done. */
	public void commit() {
		for (int i = 0; i < COUNT; i++) {
			progress[i] += pending[i];
			pending[i] = 0;
		}
		for (PointBank bank : GameData.getInstance().getPointManager().update()) {
			int id = bank.getStatus();
			if (listener != null)
				listener.onTaskCompleted(new Task(id, bank.getCapacity(), RewardTable.getRewardType(id),
						RewardTable.getRewardAmount(id, bank.getLevel())));
		}
	}

	public void clear() {
		for (int i = 0; i < COUNT; i++) {
			progress[i] = 0;
			pending[i] = 0;
		}
	}

	public static int size() {
		return COUNT * 4;
	}

	public void write(DataBuffer buff) {
		for (int i = 0; i < COUNT; i++)
			buff.writeInt(progress[i] + pending[i]);
	}

	public void read(DataBuffer buff) {
		for (int i = 0; i < COUNT; i++) {
			progress[i] = buff.readInt();
			pending[i] = 0;
		}
	}
}
