// Stand-in for the promotion SDK's core (third-party, not available): where a promotion is placed.
package com.pridalio.android.analytics.promotion.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "impressionPosition" object of a promotion: image width as a share of the screen width per
 * orientation, and a margin (share of the screen height) from the "bottom" or the top.
 */
public class PromotionViewProperty {
	private float portImgHorizontalRatio, landImgHorizontalRatio, margin;
	private String marginType;

	public static PromotionViewProperty createWithMap(JSONObject map) throws JSONException {
		PromotionViewProperty p = new PromotionViewProperty();
		p.portImgHorizontalRatio = (float) map.getDouble("portImgHorizontalRatio");
		p.landImgHorizontalRatio = (float) map.getDouble("landImgHorizontalRatio");
		p.margin = (float) map.getDouble("margin");
		p.marginType = map.getString("marginType");
		return p;
	}

	public float getPortImgHorizontalRatio() {
		return portImgHorizontalRatio;
	}

	public float getLandImgHorizontalRatio() {
		return landImgHorizontalRatio;
	}

	public float getMargin() {
		return margin;
	}

	public String getMarginType() {
		return marginType;
	}
}
