// Stand-in for the promotion SDK's core (third-party, not available): request result listeners.
package com.pridalio.android.analytics.common.network;

/**
 * Outcome listeners of a request operation.
 */
public class RequestOperation {
	public interface IOnCompleteListener<T> {
		void onComplete(T result);
	}

	public interface IOnFailListener {
		void onFail(Exception reason);
	}
}
