// Stand-in for Google Play services: the exception thrown when the services are missing.
package com.google.android.gms.common;

/**
 * Play services are not installed on the device.
 */
public class GooglePlayServicesNotAvailableException extends Exception {
	public GooglePlayServicesNotAvailableException(int errorCode) {
		super("Play services not available: " + errorCode);
	}
}
