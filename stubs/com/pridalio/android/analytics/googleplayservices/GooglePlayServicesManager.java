// Stand-in for the promotion SDK's core (third-party, not available): the advertising id lookup.
package com.pridalio.android.analytics.googleplayservices;

import android.content.Context;

import com.pridalio.android.analytics.googleplayservices.ads.AdvertisingIdUtil;

/**
 * The advertising id through AdvertisingIdUtil; blocks, so it runs off the main thread.
 */
public class GooglePlayServicesManager {
	private static final GooglePlayServicesManager instance = new GooglePlayServicesManager();

	public static GooglePlayServicesManager getInstance() {
		return instance;
	}

	public String getAdvertiseID(Context context) {
		AdvertisingIdUtil.initialize(context.getApplicationContext());
		return AdvertisingIdUtil.requestSyncAdvertisingId();
	}
}
