package com.evvolia.payment;

/**
 * Result of a store charge asked through BaseActivity.requestCharge: the purchase's signature and 0,
 * or "" and the store's response code.
 */
public interface ChargeCallback {
	public abstract void onCharge(String signature, int errorcode);
}
