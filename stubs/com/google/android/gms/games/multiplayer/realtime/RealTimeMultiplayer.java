// Stand-in for Google Play games services: real-time rooms, matched at once with stand-in opponents.
package com.google.android.gms.games.multiplayer.realtime;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;

/**
 * Real-time rooms. The answers come later on the main looper, as from the service: a signed-in
 * client gets a room with as many stand-in opponents as the auto-match criteria allow at most, and
 * the room connects at once; a signed-out client gets STATUS_CLIENT_RECONNECT_REQUIRED and no room.
 */
public class RealTimeMultiplayer {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private int roomCount;

	public void create(final GoogleApiClient api, final RoomConfig config) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				RoomUpdateListener listener = config.listener;
				if (!api.isConnected()) {
					listener.onRoomCreated(GamesStatusCodes.STATUS_CLIENT_RECONNECT_REQUIRED, null);
					return;
				}
				Room room = new Room("room" + (++roomCount));
				String playerId = Games.Players.getCurrentPlayerId(api);
				room.participants.add(new Participant("p0", playerId, playerId));
				int opponents = config.autoMatchCriteria.getInt(RoomConfig.MAX_PLAYERS);
				for (int i = 1; i <= opponents; i++)
					room.participants.add(new Participant("p" + i, "opponent" + i, "Opponent " + i));
				listener.onRoomCreated(GamesStatusCodes.STATUS_OK, room);
				listener.onRoomConnected(GamesStatusCodes.STATUS_OK, room);
			}
		});
	}

	public void leave(GoogleApiClient api, final RoomUpdateListener listener, final String roomId) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onLeftRoom(GamesStatusCodes.STATUS_OK, roomId);
			}
		});
	}
}
