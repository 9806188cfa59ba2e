// Stand-in for Google Play services: the exception thrown when the services need an update.
package com.google.android.gms.common;

/**
 * Play services are present but must be repaired or updated.
 */
public class GooglePlayServicesRepairableException extends Exception {
	public GooglePlayServicesRepairableException(int errorCode, String message) {
		super(message + " (" + errorCode + ")");
	}
}
