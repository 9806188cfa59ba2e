package com.app.play.model.user.task;

import com.app.sprite.DataBuffer;
import com.engine.play.model.data.GameData;

/**
 * Mission counters. Progress made in battle waits until commit() (at the game result); commit
 * then gives the reward of each task that reached its goal and tells the listener. Saved with
 * GameData.
 */
public class TaskTracker {

	/** Counter ids run 0 to COUNT - 1 (4 items used, 19 heals used, 20 mp used, 26 weapons in
	 * active slots). */
	public static final int COUNT = 32;

	/** The missions; goals and rewards are placeholders (unit 3 gold, 2 gems). */
	private static final Task[] TASKS = {
		new Task(4, 10, 3, 1000),
		new Task(19, 5, 3, 500),
		new Task(20, 5, 3, 500),
		new Task(26, 3, 2, 10),
	};

	private final int[] progress = new int[COUNT];
	private final int[] pending = new int[COUNT];
	private final boolean[] completed = new boolean[TASKS.length];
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

	/** Applies the held-back progress and rewards the tasks that reached their goal. */
	public void commit() {
		for (int i = 0; i < COUNT; i++) {
			progress[i] += pending[i];
			pending[i] = 0;
		}
		for (int i = 0; i < TASKS.length; i++) {
			Task task = TASKS[i];
			if (!completed[i] && progress[task.getId()] >= task.getGoal()) {
				completed[i] = true;
				GameData.getInstance().give(task.getRewardAmount(), task.getRewardType());
				if (listener != null)
					listener.onTaskCompleted(task);
			}
		}
	}

	public void clear() {
		for (int i = 0; i < COUNT; i++) {
			progress[i] = 0;
			pending[i] = 0;
		}
		for (int i = 0; i < TASKS.length; i++)
			completed[i] = false;
	}

	public static int size() {
		return COUNT * 4 + TASKS.length;
	}

	public void write(DataBuffer buff) {
		for (int i = 0; i < COUNT; i++)
			buff.writeInt(progress[i] + pending[i]);
		for (int i = 0; i < TASKS.length; i++)
			buff.writeBoolean(completed[i]);
	}

	public void read(DataBuffer buff) {
		for (int i = 0; i < COUNT; i++) {
			progress[i] = buff.readInt();
			pending[i] = 0;
		}
		for (int i = 0; i < TASKS.length; i++)
			completed[i] = buff.readBoolean();
	}
}
