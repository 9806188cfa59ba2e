package com.evvolia.bloodyisland.page.pages.loading;

/**
 * Receives step 1 outside mode 2, and step 2 once mode 2 has loaded every group.
 */
public interface LoadingListener {

	/*
	 * Called by the loading window when it reaches the given step.
	 */
	void onStep(LoadingWindow loadingWindow, int step);
}
