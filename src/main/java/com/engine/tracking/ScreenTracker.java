package com.engine.tracking;

import com.engine.analytics.GaTracker;

/**
 * Screen view of the title page, through GaTracker.
 */
public class ScreenTracker {
	public static void trackScreen(String screenName) {
		GaTracker.sendScreen(screenName);
	}
}
