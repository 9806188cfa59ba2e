package com.app.game.data.mission;

import com.game.logic.model.data.point.PointBank;

/**
 * A mission as the reward window reads it: a record (PointBank) of the mission service. Its id is
 * the record's status, its type the kind (2 repeats), progress and goal the points and capacity;
 * rewarded is the enabled flag, and restart works the next threshold out.
 */
public class Mission {
	private final PointBank bank;

	public Mission(PointBank bank) {
		this.bank = bank;
	}

	public int getId() {
		return bank.getStatus();
	}

	public int getLevel() {
		return bank.getLevel();
	}

	public int getType() {
		return bank.getKind();
	}

	public int getProgress() {
		return bank.getPoints();
	}

	public int getGoal() {
		return bank.getCapacity();
	}

	public void setProgress(int progress) {
		bank.setPoints(progress);
	}

	public void setRewarded(boolean rewarded) {
		bank.setEnabled(rewarded);
	}

	public void restart() {
		bank.updateThreshold();
	}
}
