// Stand-in for the promotion SDK's core (third-party, not available): opens a landing page.
package com.pridalio.android.analytics.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a URL in whatever app handles it.
 */
public class WebUtil {
	public static void openUrl(Activity activity, String url) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
