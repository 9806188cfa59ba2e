package com.evvolia.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.vending.billing.BillingStore;
import com.engine.core.GameEngine;
import com.engine.play.model.data.GameData;
import com.evvolia.bloodyisland.GameHost;
import com.evvolia.bloodyisland.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Billing as the game starts it on the charge tables' product ids: a purchase the store holds as
 * owned is delivered into the save the title loads, as the shop delivers a paid one, and consumed.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {

	@Test
	public void ownedPurchaseIsDeliveredOnceTheSaveIsLoadedThenConsumed() throws Exception {
		BillingStore.setPurchase("diamond_550", BillingClient.ITEM_TYPE_INAPP, "signature");
		ActivityController<MainActivity> controller = GameHost.start(GameHost.DEVICE_ID, true, true);
		ShadowLooper.idleMainLooper();
		GameEngine game = GameHost.surface(controller.get());
		GameHost.framesLooping(game, 1);
		GameHost.endSplash(controller.get());
		for (int i = 0; i < 500 && !BillingStore.getPurchases(BillingClient.ITEM_TYPE_INAPP).isEmpty(); i++)
			GameHost.framesLooping(game, 1);
		assertTrue(BillingStore.getPurchases(BillingClient.ITEM_TYPE_INAPP).isEmpty());
		assertEquals(550, GameData.getInstance().getGems());
		controller.pause().stop().destroy();
	}
}
