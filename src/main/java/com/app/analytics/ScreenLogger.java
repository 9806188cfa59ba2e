package com.app.analytics;

import com.engine.analytics.GaTracker;

/**
 * Screen views of the battle start, through GaTracker.
 */
public class ScreenLogger {
	public static void logScreen(String screenName) {
		GaTracker.sendScreen(screenName);
	}
}
