// Stand-in for Google Play games services: the one stand-in account, no real service.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * The player signed in on a client.
 */
public class Players {
	/** Id of the stand-in account that GoogleApiClient.connect() signs in. */
	private static final String PLAYER_ID = "player1";

	/** The signed-in player's id, or null while the client is signed out. */
	public String getCurrentPlayerId(GoogleApiClient api) {
		return api.isConnected() ? PLAYER_ID : null;
	}
}
