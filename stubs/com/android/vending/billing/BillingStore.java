// Stand-in for the store's in-app billing service (Google Play billing): no payment is ever taken.
package com.android.vending.billing;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The store's side of in-app billing, in response codes (0 ok, 1 user cancelled, 7 already owned,
 * 8 not owned). A purchase flow never completes as paid; the owned purchases are only the ones a
 * test sets with setPurchase, and consume removes them.
 */
public final class BillingStore {
	public static final int OK = 0;
	public static final int USER_CANCELED = 1;
	public static final int ITEM_ALREADY_OWNED = 7;
	public static final int ITEM_NOT_OWNED = 8;

	/** sku → {item type, signature}. */
	private static final Map<String, String[]> owned = new LinkedHashMap<>();

	private BillingStore() {
	}

	/** The buy screen: nothing is paid here, so it ends as cancelled (or already owned). */
	public static synchronized int buy(String sku, String itemType) {
		return owned.containsKey(sku) ? ITEM_ALREADY_OWNED : USER_CANCELED;
	}

	/** Owned purchases of one item type, each {sku, signature}. */
	public static synchronized List<String[]> getPurchases(String itemType) {
		List<String[]> list = new ArrayList<>();
		for (Map.Entry<String, String[]> e : owned.entrySet())
			if (e.getValue()[0].equals(itemType))
				list.add(new String[] { e.getKey(), e.getValue()[1] });
		return list;
	}

	/** Product details (JSON) of the given skus; the stand-in store lists no products. */
	public static List<String> getSkuDetails(String itemType, List<?> skus) {
		return new ArrayList<>();
	}

	public static synchronized int consume(String sku) {
		return owned.remove(sku) != null ? OK : ITEM_NOT_OWNED;
	}

	/** Test hook: records an owned purchase; nothing but a test calls it. */
	public static synchronized void setPurchase(String sku, String itemType, String signature) {
		owned.put(sku, new String[] { itemType, signature });
	}
}
