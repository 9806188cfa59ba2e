// Stand-in for the promotion SDK's core (third-party, not available): its checked error.
package com.pridalio.android.analytics.common.results.exceptions;

/**
 * Promotion data that cannot be read.
 */
public class NEAFlatException extends Exception {
	public NEAFlatException(String message, Throwable cause) {
		super(message, cause);
	}
}
