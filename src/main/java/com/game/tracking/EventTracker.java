package com.game.tracking;

import com.engine.analytics.GaTracker;

/**
 * Event hits of AnalyticsEvents, through GaTracker.
 */
public class EventTracker {
	public static void sendEvent(String category, String action, String label, long value) {
		GaTracker.sendEvent(category, action, label, value);
	}
}
