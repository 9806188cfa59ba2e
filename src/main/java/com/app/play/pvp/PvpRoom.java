package com.app.play.pvp;

import android.app.Activity;

import app.games.GamesManager;

import com.app.util.Log2;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.multiplayer.realtime.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;

/**
 * A real-time PvP room of the games service, for the signed-in player of GamesManager. start asks
 * for a room auto-matched with minPlayers to maxPlayers players (the player included). Once it is
 * connected the listener meets each opponent (onPlayerJoined, onPlayerImage), then hears
 * onConnected(true) and onRoomReady; a room that could not be made or connected is
 * onConnected(false). invite would ask the service's invitation screen for friends instead of
 * auto-matching; the game only matches automatically.
 */
public class PvpRoom implements RoomUpdateListener {
	private final GoogleApiClient api;
	private final int minPlayers;
	private final int maxPlayers;
	private final PvpRoomListener listener;
	private String roomId;
	private boolean left;

	public PvpRoom(Activity activity, int minPlayers, int maxPlayers, boolean invite, PvpRoomListener listener) {
		this.api = GamesManager.getInstance(activity).getClient().getApiClient();
		this.minPlayers = minPlayers;
		this.maxPlayers = maxPlayers;
		this.listener = listener;
	}

	public void start() {
		Games.RealTimeMultiplayer.create(api, RoomConfig.builder(this)
				.setMessageReceivedListener(new RealTimeMessageReceivedListener() {
					@Override
					public void onRealTimeMessageReceived(RealTimeMessage message) {
					}
				})
				.setAutoMatchCriteria(RoomConfig.createAutoMatchCriteria(minPlayers - 1, maxPlayers - 1, 0)).build());
	}

	/** Leaves the room, also one still being made; the listener hears nothing more. */
	public void leave() {
		left = true;
		if (roomId != null)
			Games.RealTimeMultiplayer.leave(api, this, roomId);
	}

	@Override
	public void onRoomCreated(int statusCode, Room room) {
		Log2.log("PvpRoom", "onRoomCreated() " + statusCode);
		if (statusCode != GamesStatusCodes.STATUS_OK) {
			if (!left)
				listener.onConnected(false);
			return;
		}
		roomId = room.getRoomId();
		if (left)
			Games.RealTimeMultiplayer.leave(api, this, roomId);
	}

	@Override
	public void onRoomConnected(int statusCode, Room room) {
		if (left)
			return;
		if (statusCode != GamesStatusCodes.STATUS_OK) {
			listener.onConnected(false);
			return;
		}
		String me = room.getParticipantId(Games.Players.getCurrentPlayerId(api));
		for (Participant p : room.getParticipants()) {
			if (!p.getParticipantId().equals(me)) {
				listener.onPlayerJoined(p.getDisplayName());
				listener.onPlayerImage(p.getDisplayName(), p.getIconImageUri());
			}
		}
		listener.onConnected(true);
		listener.onRoomReady();
	}

	@Override
	public void onLeftRoom(int statusCode, String roomId) {
	}
}
