package com.core.game.model.service.point;

import com.app.play.model.user.task.TaskTracker;
import com.app.sprite.DataBuffer;
import com.engine.play.model.data.GameData;
import com.game.logic.model.data.point.PointBank;
import java.util.ArrayList;
import java.util.List;

/**
 * The mission service: one record (PointBank) per mission. A record's kind is 1 daily, 2 repeating
 * or 3 achievement; its status is the mission id, which is also the mission's counter in the task
 * tracker, and its points follow that counter (each look adds what the counter gained since the
 * last one). A mission is done when its points reach its capacity (the goal) and claimed while its
 * record is enabled; RecordPage claims it. Saved with GameData.
 */
public class PointManager {
	/** Kind, mission id and goal of each mission. Placeholder missions: the code names none. */
	private static final int[][] MISSIONS = {
		{ 1, 4, 3 },	// daily: use 3 items
		{ 1, 19, 2 },	// daily: use 2 heals
		{ 2, 20, 5 },	// repeating: every 5 mp potions
		{ 3, 26, 3 },	// achievement: 3 weapons in the active slots
		{ 3, 27, 5 },	// achievement: own 5 weapons
	};

	private final PointBank[] banks = new PointBank[MISSIONS.length];
	/** The counter value of each mission last added to its points. */
	private final int[] seen = new int[MISSIONS.length];

	public PointManager() {
		clear();
	}

	/** Every mission back to no progress and not claimed. */
	public void clear() {
		for (int i = 0; i < banks.length; i++) {
			banks[i] = new PointBank(MISSIONS[i][0], MISSIONS[i][1], 0, 0, MISSIONS[i][2], false);
			seen[i] = 0;
		}
	}

	/** Adds to each record what its counter gained since the last look; gives the records that
	 * this made done. */
	public List<PointBank> update() {
		TaskTracker tracker = GameData.getInstance().getTaskTracker();
		List<PointBank> done = new ArrayList<>();
		for (int i = 0; i < banks.length; i++) {
			int count = tracker.getProgress(banks[i].getStatus());
			if (count > seen[i]) {
				boolean wasDone = banks[i].isFull();
				banks[i].addPoints(count - seen[i]);
				if (!wasDone && banks[i].isFull())
					done.add(banks[i]);
			}
			seen[i] = count;
		}
		return done;
	}

	private static boolean matches(PointBank bank, int kind, boolean done, boolean claimed) {
		return bank.getKind() == kind && bank.isFull() == done && bank.isEnabled() == claimed;
	}

	public int countMissions(int kind, boolean done, boolean claimed) {
		update();
		int count = 0;
		for (PointBank bank : banks)
			if (matches(bank, kind, done, claimed))
				count++;
		return count;
	}

	/** The index-th mission of the kind that is done or not and claimed or not, or null. */
	public PointBank getMission(int kind, boolean done, boolean claimed, int index) {
		update();
		for (PointBank bank : banks)
			if (matches(bank, kind, done, claimed) && index-- == 0)
				return bank;
		return null;
	}

	/** The mission ids and levels of the first count missions of the kind still under way. */
	public void fillMissions(int kind, int[] types, int[] ranks, int count) {
		int n = 0;
		for (int i = 0; i < count; i++) {
			PointBank bank = getMission(kind, false, false, i);
			types[n] = bank != null ? bank.getStatus() : 0;
			ranks[n++] = bank != null ? bank.getLevel() : 0;
		}
	}

	/** The record of a mission id at a level, or null. */
	public PointBank getRewardBank(int type, int rank) {
		for (PointBank bank : banks)
			if (bank.getStatus() == type && bank.getLevel() == rank)
				return bank;
		return null;
	}

	/** Missions done and not claimed yet, of every kind. */
	public int getPendingCount() {
		return countMissions(1, true, false) + countMissions(2, true, false) + countMissions(3, true, false);
	}

	/** Daily and repeating missions that are done or not and claimed or not (the first tab). */
	public int countPendingMissions(boolean done, boolean claimed) {
		return countMissions(1, done, claimed) + countMissions(2, done, claimed);
	}

	/** Achievements that are done or not and claimed or not (the second tab). */
	public int countPendingRewards(boolean done, boolean claimed) {
		return countMissions(3, done, claimed);
	}

	/** A new day: the daily missions start again from no progress. */
	public void resetDailyMissions() {
		update();
		for (PointBank bank : banks) {
			if (bank.getKind() == 1) {
				bank.setPoints(0);
				bank.setEnabled(false);
			}
		}
	}

	public int computeSize() {
		int size = 4;
		for (PointBank bank : banks)
			size += 8 + bank.computeSize() + 4;
		return size;
	}

	public void write(DataBuffer buff) {
		buff.writeInt(banks.length);
		for (int i = 0; i < banks.length; i++) {
			banks[i].write(buff);
			buff.writeInt(seen[i]);
		}
	}

	/** Reads what write wrote; records past the missions this table holds are skipped. */
	public void read(DataBuffer buff) {
		clear();
		int count = buff.readInt();
		for (int i = 0; i < count; i++) {
			PointBank bank = new PointBank(buff);
			int value = buff.readInt();
			if (i < banks.length) {
				banks[i] = bank;
				seen[i] = value;
			}
		}
	}
}
