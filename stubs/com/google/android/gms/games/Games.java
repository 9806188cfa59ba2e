// Stand-in for Google Play games services: entry points to the in-memory service.
package com.google.android.gms.games;

import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMultiplayer;
import com.google.android.gms.games.request.Requests;
import com.google.android.gms.games.snapshot.Snapshots;

/**
 * Entry points of the games service.
 */
public final class Games {
	public static final Snapshots Snapshots = new Snapshots();
	public static final Players Players = new Players();
	public static final Requests Requests = new Requests();
	public static final Leaderboards Leaderboards = new Leaderboards();
	public static final RealTimeMultiplayer RealTimeMultiplayer = new RealTimeMultiplayer();

	private Games() {
	}
}
