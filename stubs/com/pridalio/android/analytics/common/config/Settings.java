// Stand-in for the promotion SDK's core (third-party, not available): its configuration, including
// the promotion server addresses (promotionHost, promotionExecHost, toastPromotionInfoHost).
package com.pridalio.android.analytics.common.config;

import android.app.Activity;
import android.content.res.Configuration;

import java.util.concurrent.ConcurrentHashMap;

/**
 * String settings by key, set by GameAnalytics (appId, appVersion) and by whoever starts the game
 * (the server addresses). An absent key reads as null.
 */
public class Settings {
	private static final Settings instance = new Settings();

	private final ConcurrentHashMap<String, String> values = new ConcurrentHashMap<>();

	public static Settings getInstance() {
		return instance;
	}

	public String getObjectForKey(String key) {
		return values.get(key);
	}

	public void setObjectForKey(String key, String value) {
		values.put(key, value);
	}

	public void removeObjectForKey(String key) {
		values.remove(key);
	}

	/** 0 portrait, 1 landscape. */
	public int getDeviceOrientation(Activity activity) {
		return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 1 : 0;
	}
}
