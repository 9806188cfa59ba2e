// Stand-in for Google Play games services: the answers about a real-time room.
package com.google.android.gms.games.multiplayer.realtime;

/**
 * A room was made, connected or left; statusCode is a GamesStatusCodes value.
 */
public interface RoomUpdateListener {
	void onRoomCreated(int statusCode, Room room);

	void onRoomConnected(int statusCode, Room room);

	void onLeftRoom(int statusCode, String roomId);
}
