// Stand-in for Google Analytics: builders of the hit parameter maps a Tracker sends.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Event, screen-view and item hits as GA parameter maps.
 */
public class HitBuilders {
	public static class EventBuilder {
		private final Map<String, String> params = new HashMap<>();

		public EventBuilder(String category, String action) {
			params.put("&t", "event");
			params.put("&ec", category);
			params.put("&ea", action);
		}

		public EventBuilder setLabel(String label) {
			params.put("&el", label);
			return this;
		}

		public EventBuilder setValue(long value) {
			params.put("&ev", Long.toString(value));
			return this;
		}

		/**
		 * In this stub, build hands back the builder's own map, so a setter called afterwards also
		 * changes a map that was already built; the library's build returns a new map each time.
		 */
		public Map<String, String> build() {
			return params;
		}
	}

	public static class ScreenViewBuilder {
		public Map<String, String> build() {
			Map<String, String> params = new HashMap<>();
			params.put("&t", "screenview");
			return params;
		}
	}

	/** An e-commerce item hit. */
	public static class ItemBuilder {
		private final Map<String, String> params = new HashMap<>();

		public ItemBuilder() {
			params.put("&t", "item");
		}

		public ItemBuilder setTransactionId(String transactionId) {
			params.put("&ti", transactionId);
			return this;
		}

		public ItemBuilder setName(String name) {
			params.put("&in", name);
			return this;
		}

		public ItemBuilder setPrice(double price) {
			params.put("&ip", Double.toString(price));
			return this;
		}

		public ItemBuilder setQuantity(long quantity) {
			params.put("&iq", Long.toString(quantity));
			return this;
		}

		public Map<String, String> build() {
			return params;
		}
	}
}
