// Stand-in for the promotion SDK's core (third-party, not available): its analytics state and
// trace log (traces are written to the log, not sent).
package com.pridalio.android.analytics.common;

import com.pridalio.android.analytics.common.utils.InformationUtil;
import com.pridalio.android.analytics.common.utils.Tracer;

/**
 * Initialised by GameAnalytics.initializeSdk; promotions are ready once the advertising id is known.
 */
public class Analytics {
	private static volatile boolean initialized;

	public static void setInitialized(boolean value) {
		initialized = value;
	}

	public static boolean isInitialized() {
		return initialized;
	}

	public static boolean readyForPromotion() {
		return initialized && InformationUtil.getDeviceId() != null;
	}

	public static void trace(String event, String detail) {
		if (initialized)
			Tracer.debug("Analytics", event + " " + detail);
	}

	public static void traceCampaignExposure(String campaignId) {
		trace("campaignExposure", campaignId);
	}

	public static void traceCampaignClick(String campaignId) {
		trace("campaignClick", campaignId);
	}

	public static void traceRewardClick(String promoId) {
		trace("rewardClick", promoId);
	}
}
