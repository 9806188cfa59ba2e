package com.app.play.model.user.task;

/**
 * A mission done: goal reached on counter id; its claim pays rewardAmount of currency rewardType.
 */
public class Task {

	private final int id;
	private final int goal;
	private final int rewardType;
	private final int rewardAmount;

	public Task(int id, int goal, int rewardType, int rewardAmount) {
		this.id = id;
		this.goal = goal;
		this.rewardType = rewardType;
		this.rewardAmount = rewardAmount;
	}

	public int getId() {
		return id;
	}

	public int getGoal() {
		return goal;
	}

	public int getRewardType() {
		return rewardType;
	}

	public int getRewardAmount() {
		return rewardAmount;
	}
}
