/*
 * Receives the reward parsed from the server, or 0 on failure.
 */
package com.evvolia.bloodyisland.evvolia;

public interface RewardCallback {
	public abstract void onReward(int reward);
}
