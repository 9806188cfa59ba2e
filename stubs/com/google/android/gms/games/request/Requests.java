// Stand-in for Google Play games services: game requests (gifts) between players, kept in memory.
package com.google.android.gms.games.request;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/**
 * Game requests between the stand-in account and its one friend. getSendIntent gives the screen
 * where the player picks who gets the request; the stand-in has no such screen, so the request goes
 * to the friend at once and the intent only carries it. The friend answers each gift with a gift of
 * the same item back to the sender. loadRequests gives the requests sent to the
 * signed-in player that have not expired; acceptRequests takes requests off.
 */
public class Requests {
	/** The player id of the stand-in account's friend. */
	public static final String FRIEND_ID = "friend1";

	private final List<GameRequest> requests = new ArrayList<>();
	private int lastId;

	public synchronized Intent getSendIntent(GoogleApiClient api, int type, byte[] payload, int lifetimeDays, Bitmap icon,
			String description) {
		String sender = Games.Players.getCurrentPlayerId(api);
		if (sender != null) {
			long now = System.currentTimeMillis();
			requests.add(new GameRequest("request" + (++lastId), sender, FRIEND_ID, payload, now,
					now + lifetimeDays * 86400000L));
			Log.d("Requests", "request" + lastId + " (" + description + ") sent from " + sender + " to " + FRIEND_ID);
			requests.add(new GameRequest("request" + (++lastId), FRIEND_ID, sender, payload, now,
					now + lifetimeDays * 86400000L));
		}
		return new Intent("com.google.android.gms.games.SEND_REQUEST")
				.putExtra("type", type)
				.putExtra("payload", payload)
				.putExtra("lifetime", lifetimeDays)
				.putExtra("description", description);
	}

	public synchronized List<GameRequest> loadRequests(GoogleApiClient api) {
		String player = Games.Players.getCurrentPlayerId(api);
		List<GameRequest> list = new ArrayList<>();
		for (GameRequest r : requests)
			if (r.getRecipientId().equals(player) && r.getExpirationTimestamp() > System.currentTimeMillis())
				list.add(r);
		return list;
	}

	public synchronized void acceptRequests(GoogleApiClient api, List<String> requestIds) {
		requests.removeIf(r -> requestIds.contains(r.getRequestId()));
	}
}
