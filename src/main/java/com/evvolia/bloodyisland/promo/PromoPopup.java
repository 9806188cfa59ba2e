package com.evvolia.bloodyisland.promo;

import com.evvolia.bloodyisland.page.PageHandler;
import com.pridalio.android.analytics.promotion.PromotionManager;

/**
 * The promotion shown over the main menu when it is first entered: prepare asks the promotion SDK
 * to poll again, show shows the main menu's campaign if the SDK holds one.
 */
public class PromoPopup {
	private static final String KEY = "main_banner";

	public void prepare() {
		PromotionManager.getInstance().wakeupPollingThread();
	}

	public void show() {
		PromotionManager.getInstance().showPromotion(KEY, PageHandler.getInstance().getActivity());
	}
}
