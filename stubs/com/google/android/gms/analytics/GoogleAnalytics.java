// Stand-in for Google Analytics: hands out trackers that keep their hits in memory, sends nothing.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * One instance per process. A tracking id always gets the same tracker, so its hits can be read back.
 */
public class GoogleAnalytics {
	private static GoogleAnalytics instance;

	private final Map<String, Tracker> trackers = new HashMap<>();

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null)
			instance = new GoogleAnalytics();
		return instance;
	}

	/** Nothing is dispatched, so the period is not kept. */
	public void setLocalDispatchPeriod(int seconds) {
	}

	public synchronized Tracker newTracker(String trackingId) {
		Tracker tracker = trackers.get(trackingId);
		if (tracker == null)
			trackers.put(trackingId, tracker = new Tracker());
		return tracker;
	}
}
