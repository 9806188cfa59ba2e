// Stand-in for the promotion SDK's core (third-party, not available): posts a request to the
// promotion server over HTTP.
package com.pridalio.android.analytics.common.network;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * execute() posts the JSON body and blocks until the answer; then the complete listener gets the
 * response text, or the fail listener the error (no URL, a non-200 status, an I/O error).
 */
public class RequestLoggingAnalyticsDataOperation {
	private RequestOperation.IOnCompleteListener completeListener;
	private RequestOperation.IOnFailListener failListener;
	private PromotionRequest request;

	public void setOnCompleteListener(RequestOperation.IOnCompleteListener listener) {
		completeListener = listener;
	}

	public void setOnFailListener(RequestOperation.IOnFailListener listener) {
		failListener = listener;
	}

	public void setRequest(PromotionRequest request) {
		this.request = request;
	}

	@SuppressWarnings("unchecked")
	public void execute() {
		String response;
		try {
			response = post(request.url, request.data.getJsonData());
		} catch (Exception e) {
			if (failListener != null)
				failListener.onFail(e);
			return;
		}
		if (completeListener != null)
			completeListener.onComplete(response);
	}

	private static String post(String url, String body) throws Exception {
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		try {
			con.setConnectTimeout(5000);
			con.setReadTimeout(5000);
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			try (OutputStream out = con.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
			if (con.getResponseCode() != 200)
				throw new Exception("HTTP " + con.getResponseCode());
			try (InputStream in = con.getInputStream()) {
				ByteArrayOutputStream buf = new ByteArrayOutputStream();
				in.transferTo(buf);
				return buf.toString("UTF-8");
			}
		} finally {
			con.disconnect();
		}
	}
}
