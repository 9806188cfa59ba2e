// Stand-in for Google Play games services: game requests (gifts) between players; no friends to pick.
package com.google.android.gms.games.request;

import android.content.Intent;
import android.graphics.Bitmap;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Game requests. getSendIntent gives the screen where the player picks who gets the request; the
 * stand-in has no such screen, so the intent only carries the request.
 */
public class Requests {
	public Intent getSendIntent(GoogleApiClient api, int type, byte[] payload, int lifetimeDays, Bitmap icon,
			String description) {
		return new Intent("com.google.android.gms.games.SEND_REQUEST")
				.putExtra("type", type)
				.putExtra("payload", payload)
				.putExtra("lifetime", lifetimeDays)
				.putExtra("description", description);
	}
}
