// Stand-in for the promotion SDK's core (third-party, not available): a campaign failure with its code.
package com.pridalio.android.analytics.exception;

/**
 * A failed campaign load; the message starts with one of the SDK's result codes.
 */
public class CampaignException extends Exception {
	public CampaignException(int code, String message) {
		super(code + " " + message);
	}
}
