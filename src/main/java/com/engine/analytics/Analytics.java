package com.engine.analytics;

/**
 * Screen and purchase logging of the pages, through GaTracker.
 */
public class Analytics {
	public static void logScreen(String screenName) {
		GaTracker.sendScreen(screenName);
	}

	public static void logPurchase(String transactionId, String name, double price, long quantity) {
		GaTracker.sendItem(transactionId, name, price, quantity);
	}
}
