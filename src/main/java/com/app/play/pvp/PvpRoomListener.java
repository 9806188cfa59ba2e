package com.app.play.pvp;

import android.net.Uri;

/**
 * What a PvpRoom reports, on the main thread: the opponents met, the room ready to play, and
 * whether the room could be connected.
 */
public interface PvpRoomListener {
	void onPlayerImage(String title, Uri imageUri);

	void onPlayerJoined(String message);

	void onRoomReady();

	void onPlayerLeft(String message);

	void onConnected(boolean connected);
}
