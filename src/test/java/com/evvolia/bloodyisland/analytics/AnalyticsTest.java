/*
 * Checks two analytics paths: GaTracker events logged by the game reach Google Analytics as hits
 * with category, action, label and value, and a promotion served by a local PromotionServer is
 * polled by the SDK, shown over an activity, reported as exposed and then refused as not
 * repeatable. The promotion test points the SDK's hosts at the server before initializeSdk, waits
 * on the polling and reporting threads by sleeping up to 10 s each, and stops the server in a
 * finally block so a failed assertion does not leave it running.
 */
package com.evvolia.bloodyisland.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Base64;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.engine.analytics.GaTracker;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.pridalio.android.analytics.GameAnalytics;
import com.pridalio.android.analytics.common.config.Settings;
import com.pridalio.android.analytics.promotion.PromotionManager;
import com.pridalio.android.analytics.promotion.view.PromotionUICache;
import com.pridalio.server.PromotionServer;

/**
 * Google Analytics events of the game, and a promotion polled from the promotion server, shown
 * over the game and reported back.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
	@Test
	public void eventsReachTheTracker() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Hits of earlier tests in this process stay in the tracker; these come after them.
		List<Map<String, String>> hits = GoogleAnalytics.getInstance(activity).newTracker("UA-00000000-2").hits;
		// The tracker is shared across the process, so the hits of this test are counted from
		// start onward.
		int start = hits.size();
		GaTracker.init(activity, "UA-00000000-2"); // as MainActivity does
		AnalyticsEvents.logDailyPlayCount(4, 0, 2);

		// One call logs three hits, at start, start + 1 and start + 2; only the third is checked.
		assertEquals(start + 3, hits.size());
		Map<String, String> pvp = hits.get(start + 2);
		assertEquals("event", pvp.get("&t"));
		assertEquals("21/GamePlayCount/Daily/", pvp.get("&ec"));
		assertEquals("PvP", pvp.get("&ea"));
		assertEquals("2", pvp.get("&el"));
		assertEquals("1", pvp.get("&ev"));
	}

	@Test
	public void polledPromotionIsShownAndItsExposureReported() throws Exception {
		PromotionServer server = new PromotionServer();
		server.start();
		try {
			Settings settings = Settings.getInstance();
			// All three hosts are set before the SDK starts, so its poll, exec and icon requests
			// go to the local server.
			settings.setObjectForKey("promotionHost", server.url("/promotion"));
			settings.setObjectForKey("promotionExecHost", server.url("/promotion/exec"));
			settings.setObjectForKey("toastPromotionInfoHost", server.url("/promotion/icon"));
			// The returned string is the image's address on the server, used for the banner's
			// portrait and landscape images and as the popup's close image.
			String image = server.putImage("banner.png", Base64.getDecoder().decode(
					"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
			// The popup is the banner's JSON with these keys overwritten: promoId 8, its own name,
			// mission end, popup impression and repeatable.
			server.addPromotion(banner(image).put("promoId", 8).put("name", "test_popup").put("missionType", "end")
					.put("impressionType", "popup").put("closeImgUrl", image).put("isRepeatImpression", "y"));
			// The banner itself: promoId 7, not repeatable.
			server.addPromotion(banner(image));
			Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

			// As ToastAnalyticsTracker.initialize does; polling starts once the advertising id is known.
			assertEquals(0, GameAnalytics.initializeSdk(activity, "YOUR_APP_ID", "YOUR_COMPANY_ID", "1.0", false));
			// Polling runs off this thread; the loop waits at most 500 × 20 ms = 10 s for the
			// banner's view to be cached.
			for (int i = 0; i < 500 && PromotionUICache.getInstance().getViewProperty("test_banner") == null; i++)
				Thread.sleep(20);

			ViewGroup content = activity.findViewById(android.R.id.content);
			// Counting children first lets the promotion's view be found at index before once it
			// is added.
			int before = content.getChildCount();
			assertEquals(0, PromotionManager.getInstance().showPromotion("test_banner", activity));
			assertEquals(before + 1, content.getChildCount());
			RelativeLayout view = (RelativeLayout) content.getChildAt(before);
			assertTrue(view.findViewById(1) instanceof ImageView);

			// The exposure report is sent asynchronously, so it is awaited the same way, 10 s at
			// most.
			for (int i = 0; i < 500 && server.exposures.isEmpty(); i++)
				Thread.sleep(20);
			assertEquals(1, server.exposures.size());
			// 7 is the banner's promoId, so the report names the promotion that was shown.
			assertEquals(7, server.exposures.get(0).getInt("promoId"));
			assertNotNull(server.exposures.get(0).getString("deviceId"));
			// Not repeatable: once shown, it is refused.
			assertEquals(28676, PromotionManager.getInstance().showPromotion("test_banner", activity));

			// A repeatable popup's "don't show" box, ticked, stays ticked when the popup is rebuilt
			// (as on a rotation), and one tap there unticks it, so the popup shows again.
			assertEquals(0, PromotionManager.getInstance().hidePromotion("test_banner"));
			assertEquals(0, PromotionManager.getInstance().showPromotion("test_popup", activity));
			// The popup is the content's last child; view 3 in it is the repeat box, and this
			// click ticks it.
			content.getChildAt(content.getChildCount() - 1).findViewById(3).performClick();
			PromotionUICache.getInstance().redrawPromotion(activity);
			ImageView box = content.getChildAt(content.getChildCount() - 1).findViewById(3);
			assertEquals(Color.GREEN, ((BitmapDrawable) box.getDrawable()).getBitmap().getPixel(0, 0));
			box.performClick();
			assertEquals(0, PromotionManager.getInstance().hidePromotion("test_popup"));
			assertEquals(0, PromotionManager.getInstance().showPromotion("test_popup", activity));
		} finally {
			server.stop();
		}
	}

	/**
	 * Builds the full promotion JSON the SDK reads for the banner promoId 7 named test_banner,
	 * with both orientation images set to image and repeat impressions off.
	 */
	private static JSONObject banner(String image) throws Exception {
		JSONObject p = new JSONObject();
		p.put("dataType", "promo").put("promoId", 7).put("campaignId", 70).put("type", "banner")
				.put("name", "test_banner").put("impressionType", "banner").put("frameType", "none")
				.put("frameImgUrl", "").put("closeType", "none").put("closeImgUrl", "")
				.put("portraitImgUrl", image).put("landscapeImgurl", image).put("modifiedTime", 1000L)
				.put("missionType", "start").put("promoDateBegin", "2020-01-01 00:00:00.000")
				.put("promoDateEnd", "2099-12-31 00:00:00.000").put("targetPackageName", "")
				.put("startupImgUrl", "").put("landingUrl", "").put("isRepeatImpression", "n")
				.put("repeatOptionSentence", "").put("repeatOptionColor", "white").put("repeatOptionText", "0")
				.put("customKey", "").put("customValue", 0);
		// The banner's placement: a horizontal ratio for each orientation and a margin measured
		// from the bottom.
		p.put("impressionPosition", new JSONObject().put("portImgHorizontalRatio", 0.8)
				.put("landImgHorizontalRatio", 0.5).put("margin", 0.05).put("marginType", "bottom"));
		return p;
	}
}
