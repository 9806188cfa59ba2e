package com.evvolia.bloodyisland.page.pages.dialog;

/**
 * AttendanceWindow calls this after a successful 1031 response, just before destroying itself.
 */
public interface RewardCallback {
	/**
	 * Called after the reward has been claimed.
	 */
	void onRewardClaimed();
}
