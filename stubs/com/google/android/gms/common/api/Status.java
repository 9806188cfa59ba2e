// Stand-in for Google Play games services: the outcome of a call, kept in memory.
package com.google.android.gms.common.api;

/**
 * Result code of a service call. Code 0 is success.
 */
public class Status {
	private final int statusCode;

	public Status(int statusCode) {
		this.statusCode = statusCode;
	}

	public boolean isSuccess() {
		return statusCode == 0;
	}

	public int getStatusCode() {
		return statusCode;
	}
}
