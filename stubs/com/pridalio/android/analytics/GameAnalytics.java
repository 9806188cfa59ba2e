// Stand-in for the promotion SDK's core (third-party, not available): the SDK's entry class. Traces
// go to the SDK log; promotions run for real against the servers named in Settings.
package com.pridalio.android.analytics;

import android.app.Activity;

import com.pridalio.android.analytics.common.Analytics;
import com.pridalio.android.analytics.common.config.Settings;
import com.pridalio.android.analytics.common.utils.InformationUtil;
import com.pridalio.android.analytics.common.utils.Tracer;
import com.pridalio.android.analytics.exception.CampaignException;
import com.pridalio.android.analytics.googleplayservices.ads.AdvertisingIdUtil;
import com.pridalio.android.analytics.promotion.PromotionManager;
import com.pridalio.android.analytics.toastpromotion.ToastPromotionManager;

import java.util.List;

/**
 * initializeSdk stores the app's ids, starts the icon promotion fetch and asks for the advertising
 * id; once it is known, promotion polling starts (PromotionManager.onDeviceIdCollect). Activation
 * wakes polling again.
 */
public class GameAnalytics {
	public interface CampaignListener {
		void onCampaignVisibilityChanged(String adspaceName, boolean visible);

		void onCampaignLoadSuccess(String adspaceName);

		void onCampaignLoadFail(String adspaceName, CampaignException e);

		void onCampaignClick(String url);

		void onPromotionVisibilityChanged(boolean visible);

		void onMissionComplete(List missionKeys);
	}

	public static void setDebugMode(boolean debug) {
		Tracer.debug("GameAnalytics", "debug mode " + debug);
	}

	/** 0 when initialised. */
	public static int initializeSdk(Activity activity, String appId, String companyId, String appVersion,
			boolean useLoggingUserId) {
		Settings settings = Settings.getInstance();
		settings.setObjectForKey("appId", appId);
		settings.setObjectForKey("appVersion", appVersion);
		AdvertisingIdUtil.initialize(activity.getApplicationContext());
		PromotionManager.initialize(activity);
		ToastPromotionManager.getInstance().initialize(activity);
		Analytics.setInitialized(true);
		ToastPromotionManager.getInstance().getToastPromotionInfo(useLoggingUserId);
		AdvertisingIdUtil.requestAdvertisingId(new AdvertisingIdUtil.IOnLoadAdvertisingPolicy() {
			public void onComplete(String adid, boolean limitAdTracking) {
				InformationUtil.setAdvertisingInfo(adid, limitAdTracking);
				PromotionManager.getInstance().onDeviceIdCollect();
			}
		});
		return 0;
	}

	public static String getResultMessage(int code) {
		return "result " + code;
	}

	public static void traceActivation(Activity activity) {
		Analytics.trace("activation", String.valueOf(activity));
		PromotionManager.getInstance().start();
	}

	public static void traceDeactivation(Activity activity) {
		Analytics.trace("deactivation", String.valueOf(activity));
	}

	public static void tracePurchase(String item, float price, float usdPrice, String currency, int level) {
		Analytics.trace("purchase", item + " " + price + " " + usdPrice + " " + currency + " " + level);
	}

	public static void traceMoneyAcquisition(String usage, String type, double amount, int level) {
		Analytics.trace("moneyAcquisition", usage + " " + type + " " + amount + " " + level);
	}

	public static void traceMoneyConsumption(String usage, String type, double amount, int level) {
		Analytics.trace("moneyConsumption", usage + " " + type + " " + amount + " " + level);
	}

	public static void traceLevelUp(int level) {
		Analytics.trace("levelUp", String.valueOf(level));
	}

	public static void traceFriendCount(int count) {
		Analytics.trace("friendCount", String.valueOf(count));
	}

	public static void traceStartSpeed(String key) {
		Analytics.trace("startSpeed", key);
	}

	public static void traceEndSpeed(String key) {
		Analytics.trace("endSpeed", key);
	}
}
