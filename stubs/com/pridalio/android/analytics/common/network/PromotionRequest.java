// Stand-in for the promotion SDK's core (third-party, not available): a request to one promotion URL.
package com.pridalio.android.analytics.common.network;

import com.pridalio.android.analytics.model.RequestData;

/**
 * A JSON body and the URL it is posted to.
 */
public class PromotionRequest {
	final RequestData data;
	final String url;

	public PromotionRequest(RequestData data, String url) {
		this.data = data;
		this.url = url;
	}
}
