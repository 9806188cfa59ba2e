package com.evvolia.billing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.vending.billing.BillingStore;
import com.evvolia.bloodyisland.GameHost;
import com.evvolia.bloodyisland.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Billing as the game starts it on the charge tables' product ids: the purchases the store holds as
 * owned are consumed.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {

	@Test
	public void ownedPurchaseIsConsumedWhenTheGameStarts() throws Exception {
		BillingStore.setPurchase("diamond_550", BillingClient.ITEM_TYPE_INAPP, "signature");
		ActivityController<MainActivity> controller = GameHost.start(GameHost.DEVICE_ID, false, false);
		for (int i = 0; i < 300 && !BillingStore.getPurchases(BillingClient.ITEM_TYPE_INAPP).isEmpty(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(BillingStore.getPurchases(BillingClient.ITEM_TYPE_INAPP).isEmpty());
		controller.pause().stop().destroy();
	}
}
