// Stand-in for the promotion SDK's core (third-party, not available): the user and device facts
// that promotion requests carry.
package com.pridalio.android.analytics.common.utils;

import java.util.Locale;

import com.pridalio.android.analytics.common.config.Settings;

/**
 * The device id is the advertising id collected by GameAnalytics; promotions may run unless the user
 * limited ad tracking. The campaign user id is the "campaign_userId" setting.
 */
public class InformationUtil {
	private static volatile String deviceId;
	private static volatile boolean canExecutePromotion;

	public static void setAdvertisingInfo(String adid, boolean limitAdTracking) {
		deviceId = adid;
		canExecutePromotion = !limitAdTracking;
	}

	public static String getCampaignUserId() {
		return Settings.getInstance().getObjectForKey("campaign_userId");
	}

	public static String getDeviceId() {
		return deviceId;
	}

	public static String getCampaignDeviceId() {
		return deviceId;
	}

	public static String getCountryCode() {
		return Locale.getDefault().getCountry();
	}

	public static String getLanguageCode() {
		return Locale.getDefault().getLanguage();
	}

	public static boolean getCanExecutePromotion() {
		return canExecutePromotion;
	}
}
