package com.evvolia.bloodyisland.evvolia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.provider.Settings;

import com.evvolia.server.GameServerStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The device reward and the coupon check, asked from the game server stand-in on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerApiTest {
	private GameServerStub server;

	@Before
	public void setUp() throws Exception {
		server = new GameServerStub();
		ServerApi.baseUrl = server.baseUrl();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void rewardForThisDeviceComesFromServer() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// A device always has an ANDROID_ID; the test host starts without one.
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "3f1c0a2b9d8e7f60");
		String deviceId = ServerApi.loadDeviceId(activity);
		server.addReward("1239", deviceId, 300);
		int[] got = { -1 };
		ServerApi.requestReward(deviceId, "1239", reward -> got[0] = reward);
		assertEquals(300, got[0]);
		// The server hands a reward out once.
		ServerApi.requestReward(deviceId, "1239", reward -> got[0] = reward);
		assertEquals(0, got[0]);
	}

	@Test
	public void onlyKnownCouponIsAccepted() {
		server.addCoupon("SPRING2024");
		Object[] got = new Object[2];
		ServerApi.checkCoupon("SPRING2024", (success, message) -> { got[0] = success; got[1] = message; });
		assertTrue((Boolean) got[0]);
		assertEquals("OK", got[1]);
		ServerApi.checkCoupon("NOSUCHCODE", (success, message) -> { got[0] = success; got[1] = message; });
		assertFalse((Boolean) got[0]);
	}
}
