// Stand-in for Google Play games services: the service works in memory, so a result is ready at once.
package com.google.android.gms.common.api;

/**
 * The result of a service call. The stand-in finishes the call before returning, so await() never
 * waits.
 */
public class PendingResult<R> {
	private final R result;

	public PendingResult(R result) {
		this.result = result;
	}

	public R await() {
		return result;
	}
}
