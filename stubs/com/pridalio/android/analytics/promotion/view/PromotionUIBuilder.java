// Stand-in for the promotion SDK's core (third-party, not available): takes in the promotion data
// the polling thread fetches, caches their images and keeps the user's "don't show" choices.
package com.pridalio.android.analytics.promotion.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.pridalio.android.analytics.GameAnalytics.CampaignListener;
import com.pridalio.android.analytics.common.results.exceptions.NEAFlatException;
import com.pridalio.android.analytics.promotion.model.Promotion;
import com.pridalio.android.analytics.promotion.model.PromotionDataCache;
import com.pridalio.android.analytics.promotion.model.PromotionList;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Poll answers are {"promotionList":[promotion entries]}; each promotion is filed under its name and
 * its mission type, the keys showPromotion takes. Images are fetched when the data arrives, so a show
 * on the UI thread finds them cached. Hidden keys are kept with their end time in the preferences.
 */
public class PromotionUIBuilder {
	public static final int PROMOTION_VISIBLE = 0, PROMOTION_INVISIBLE_24HR = 1, PROMOTION_INVISIBLE_FOREVER = 2;

	private static final PromotionUIBuilder instance = new PromotionUIBuilder();

	private final Map<String, byte[]> resources = new ConcurrentHashMap<>();
	private SharedPreferences hidden;
	private volatile long modifiedTime;

	public static void initialize(Context context) {
		instance.hidden = context.getSharedPreferences("promotion_visibility", Context.MODE_PRIVATE);
	}

	public static PromotionUIBuilder getInstance() {
		return instance;
	}

	/** The listener hears from PromotionUICache; the builder has nothing to report. */
	public void setOnCampaignListener(CampaignListener listener) {
	}

	public void addPromotionData(String data) throws NEAFlatException {
		PromotionList list;
		try {
			list = PromotionList.createWithMapData(new JSONObject(data).getJSONArray("promotionList"));
		} catch (Exception e) {
			throw new NEAFlatException("bad promotion data", e);
		}
		PromotionUICache cache = PromotionUICache.getInstance();
		for (Object o : list.getPromotions()) {
			Promotion p = (Promotion) o;
			if (p == null)
				continue;
			for (String url : new String[] { p.getCloseImgUrl(), p.getPortraitImgUrl(), p.getLandscapeImgUrl() })
				getResource(url);
			PromotionDataCache.getInstance().putObject(p.getPromotionName(), p);
			cache.setViewProperty(p.getPromotionName(), p);
			if (p.getMissionType() != null)
				cache.setViewProperty(p.getMissionType(), p);
			modifiedTime = Math.max(modifiedTime, p.getModifiedTime());
		}
	}

	public long getModifiedTime() {
		return modifiedTime;
	}

	/** Drops promotions whose end date has passed, with their images. */
	public void cleanupExpiredResource() {
		Date now = new Date();
		Iterator it = PromotionUICache.getInstance().getViewProperties().values().iterator();
		while (it.hasNext()) {
			Promotion p = (Promotion) it.next();
			if (p.getPromotionDateEnd() != null && p.getPromotionDateEnd().before(now)) {
				it.remove();
				for (String url : new String[] { p.getCloseImgUrl(), p.getPortraitImgUrl(), p.getLandscapeImgUrl() })
					if (url != null)
						resources.remove(url);
			}
		}
	}

	/** The bytes at url, fetched once; null when there is no url or it cannot be read. */
	public byte[] getResource(String url) {
		if (url == null || url.length() == 0)
			return null;
		byte[] bytes = resources.get(url);
		if (bytes == null) {
			try {
				HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
				con.setConnectTimeout(5000);
				con.setReadTimeout(5000);
				try (InputStream in = con.getInputStream()) {
					ByteArrayOutputStream buf = new ByteArrayOutputStream();
					in.transferTo(buf);
					bytes = buf.toByteArray();
				} finally {
					con.disconnect();
				}
				resources.put(url, bytes);
			} catch (Exception e) {
				return null;
			}
		}
		return bytes;
	}

	public boolean isPromotionVisible(String key) {
		return hidden == null || hidden.getLong(key, 0) <= System.currentTimeMillis();
	}

	public void setPromotionVisibility(String key, int visibility) {
		if (hidden == null)
			return;
		long until = visibility == PROMOTION_VISIBLE ? 0
				: visibility == PROMOTION_INVISIBLE_24HR ? System.currentTimeMillis() + 24 * 3600 * 1000L : Long.MAX_VALUE;
		hidden.edit().putLong(key, until).apply();
	}

	/** The keys hidden now (they carry no adspace name, so all of them). */
	public List<String> getBlockedPromotionList(String adspaceName) {
		List<String> keys = new ArrayList<>();
		if (hidden != null)
			for (String key : hidden.getAll().keySet())
				if (!isPromotionVisible(key))
					keys.add(key);
		return keys;
	}

	public Bitmap getCheckedImageBitmap() {
		return box(Color.GREEN);
	}

	public Bitmap getUncheckedImageBitmap() {
		return box(Color.GRAY);
	}

	private static Bitmap box(int color) {
		Bitmap b = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		return b;
	}
}
