package com.evvolia.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Map;

import com.android.vending.billing.BillingStore;
import com.app.util.Clock;
import com.engine.core.GameEngine;
import com.engine.play.model.data.GameData;
import com.evvolia.bloodyisland.GameHost;
import com.evvolia.bloodyisland.main.MainActivity;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.Snapshots;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Billing as the game starts it on the charge tables' product ids: the purchases the store holds as
 * owned are delivered into the save the title loads, as the shop delivers a paid one, and consumed.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {

	@Test
	public void ownedPurchasesAreEachDeliveredOnceTheSaveIsLoadedThenConsumed() throws Exception {
		for (String sku : new String[] { "diamond_200", "diamond_1200", "membership_30" })
			BillingStore.setPurchase(sku, BillingClient.ITEM_TYPE_INAPP, "signature");
		// A new player: no data or cloud save left by another test.
		GameData.getInstance().clear();
		Field cloud = Snapshots.class.getDeclaredField("saved");
		cloud.setAccessible(true);
		((Map<?, ?>) cloud.get(Games.Snapshots)).clear();
		long membershipEnd = 0;
		// The next start on the same files finds none held and gives none again.
		for (int start = 0; start < 2; start++) {
			ActivityController<MainActivity> controller = GameHost.start(GameHost.DEVICE_ID, true, true);
			ShadowLooper.idleMainLooper();
			GameEngine game = GameHost.surface(controller.get());
			GameHost.framesLooping(game, 1);
			GameHost.endSplash(controller.get());
			GameHost.framesLooping(game, 300);
			assertTrue(BillingStore.getPurchases(BillingClient.ITEM_TYPE_INAPP).isEmpty());
			assertEquals(1400, GameData.getInstance().getGems());
			if (start == 0)
				membershipEnd = GameData.getInstance().getMembershipExpireTime();
			assertTrue(membershipEnd > Clock.now() + 29 * 86400000L);
			assertEquals(membershipEnd, GameData.getInstance().getMembershipExpireTime());
			controller.pause().stop().destroy();
		}
	}
}
