/*
 * Two stateless lookups turn a games status code or an activity result code into its constant's
 * name, and any code they do not match falls back to a text with the raw number.
 */
package app.games;

import android.app.Activity;

import com.google.android.gms.games.GamesStatusCodes;

/**
 * Readable names of the codes in a SignInFailureReason, for logs.
 */
public class GamesUtils {

	public static String errorCodeToString(int errorCode) {
		switch (errorCode) {
		case GamesStatusCodes.STATUS_OK:
			return "STATUS_OK";
		case GamesStatusCodes.STATUS_CLIENT_RECONNECT_REQUIRED:
			return "STATUS_CLIENT_RECONNECT_REQUIRED";
		// Any other code, for example 7, gives "Unknown error code 7", so the log still shows the
		// value.
		default:
			return "Unknown error code " + errorCode;
		}
	}

	public static String activityResponseCodeToString(int respCode) {
		switch (respCode) {
		case Activity.RESULT_OK:
			return "RESULT_OK";
		case Activity.RESULT_CANCELED:
			return "RESULT_CANCELED";
		default:
			return "Unknown activity response code " + respCode;
		}
	}
}
