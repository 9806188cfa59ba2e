// Stand-in for the promotion SDK's core (third-party, not available): request transaction ids.
package com.pridalio.android.analytics.common.utils;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Hands out increasing transaction ids for request headers.
 */
public class TransactionIdCounter {
	private static final TransactionIdCounter instance = new TransactionIdCounter();

	private final AtomicLong next = new AtomicLong(1);

	public static TransactionIdCounter getInstance() {
		return instance;
	}

	public long getTransactionId() {
		return next.getAndIncrement();
	}
}
