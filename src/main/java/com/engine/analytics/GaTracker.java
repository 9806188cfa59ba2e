package com.engine.analytics;

import android.app.Activity;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * The game's Google Analytics tracker: screen views, events and purchases all go to the property
 * given to init. Hits sent before init are dropped.
 */
public class GaTracker {
	private static Tracker tracker;

	public static void init(Activity activity, String trackingId) {
		tracker = GoogleAnalytics.getInstance(activity).newTracker(trackingId);
	}

	public static void sendScreen(String screenName) {
		if (tracker == null)
			return;
		tracker.setScreenName(screenName);
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	public static void sendEvent(String category, String action, String label, long value) {
		if (tracker != null)
			tracker.send(new HitBuilders.EventBuilder(category, action).setLabel(label).setValue(value).build());
	}

	public static void sendItem(String transactionId, String name, double price, long quantity) {
		if (tracker != null)
			tracker.send(new HitBuilders.ItemBuilder().setTransactionId(transactionId).setName(name)
					.setPrice(price).setQuantity(quantity).build());
	}
}
