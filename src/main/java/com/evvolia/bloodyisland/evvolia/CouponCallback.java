/*
 * Receives a coupon check's outcome and the server's first reply line.
 */
package com.evvolia.bloodyisland.evvolia;

public interface CouponCallback {
	public abstract void onResult(boolean success, String message);
}
