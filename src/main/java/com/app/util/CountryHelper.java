/*
 * Reads the current mobile network's country code from the Android telephony service and keeps it
 * in a private static field.
 */
package com.app.util;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

public class CountryHelper
{
	private static String countryIso;

	public static void detectCountry( Activity act )
	{
		TelephonyManager tMgr = (TelephonyManager) act.getSystemService( Context.TELEPHONY_SERVICE );
		countryIso = tMgr.getNetworkCountryIso();
		return;
	}
}
