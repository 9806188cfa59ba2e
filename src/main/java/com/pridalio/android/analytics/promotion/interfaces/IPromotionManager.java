/*
 * Declares the promotion manager contract: start and stop it, register a campaign listener, and
 * show or hide promotions by mission type, name or user type, each show and hide call returning an
 * int.
 */
package com.pridalio.android.analytics.promotion.interfaces;

import android.app.Activity;

import com.pridalio.android.analytics.GameAnalytics.CampaignListener;

public interface IPromotionManager {
	public void start();
	public void stop();
	
	public void setOnCampaignListener(CampaignListener listener);
	
	public int showPromotion(String missionTypeOrName, Activity activity);
	public int showPromotion(String missionTypeOrName, Activity activity, int x, int y);
	
	public int hidePromotion(String promotionName);
	public int hidePromotion(String missionType, int userType);
}
