package com.evvolia.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.vending.billing.BillingStore;
import com.evvolia.base.BaseActivity;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Store charges through the activity's billing: nothing is paid by the store stand-in, and owned
 * purchases are consumed when billing starts.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {

	@Test
	public void chargeStaysUnpaid() throws Exception {
		BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
		activity.initBilling("1239", "0", new String[] { "diamond_200" });
		AtomicReference<Integer> error = new AtomicReference<>();
		activity.requestCharge("diamond_200", (signature, errorcode) -> error.set(errorcode));
		assertTrue(error.get() != 0);
		assertFalse(refresh(new BillingClient()).hasPurchase("diamond_200"));
	}

	@Test
	public void ownedPurchaseIsConsumedWhenBillingStarts() throws Exception {
		BillingStore.setPurchase("diamond_550", BillingClient.ITEM_TYPE_INAPP, "signature");
		BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
		activity.initBilling("1239", "0", new String[] { "diamond_200", "diamond_550" });
		for (int i = 0; i < 100 && refresh(new BillingClient()).hasPurchase("diamond_550"); i++)
			Thread.sleep(10);
		assertFalse(refresh(new BillingClient()).hasPurchase("diamond_550"));
	}

	private static Inventory refresh(BillingClient client) throws Exception {
		AtomicReference<Inventory> inventory = new AtomicReference<>();
		client.queryInventoryAsync(false, null, (result, inv) -> inventory.set(inv));
		return await(inventory);
	}

	/** Lets the worker thread finish and the main looper deliver its result. */
	private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
		for (int i = 0; i < 300 && ref.get() == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(true, ref.get() != null);
		return ref.get();
	}
}
