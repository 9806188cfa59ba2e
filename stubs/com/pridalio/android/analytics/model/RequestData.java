// Stand-in for the promotion SDK's core (third-party, not available): the JSON body of a request.
package com.pridalio.android.analytics.model;

import java.util.Map;

import org.json.JSONObject;

/**
 * A request body built from a map (nested maps become JSON objects), with an id for the log.
 */
public class RequestData {
	private final String json;
	private int id;

	private RequestData(String json) {
		this.json = json;
	}

	public static RequestData createWithMapData(Map map) throws Exception {
		return new RequestData(new JSONObject(map).toString());
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public String getJsonData() {
		return json;
	}

	@Override
	public String toString() {
		return json;
	}
}
