// Stand-in for Google Analytics: a tracker that records its hits in memory.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each sent hit is kept as its parameter map (GA parameter names: &t hit type, &ec/&ea/&el/&ev event
 * fields, &cd screen name); the screen name set last is added to every hit.
 */
public class Tracker {
	public final List<Map<String, String>> hits = new ArrayList<>();

	private String screenName;

	public void enableExceptionReporting(boolean enable) {
	}

	public void enableAdvertisingIdCollection(boolean enable) {
	}

	public void enableAutoActivityTracking(boolean enable) {
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public synchronized void send(Map<String, String> params) {
		Map<String, String> hit = new HashMap<>(params);
		if (screenName != null)
			hit.put("&cd", screenName);
		hits.add(hit);
	}
}
