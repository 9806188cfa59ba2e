// Stand-in for Google Play games services: a player in a real-time room.
package com.google.android.gms.games.multiplayer.realtime;

import android.net.Uri;

/**
 * One player of a room: the room's id for the player, the player's id and the name shown;
 * stand-in players have no picture.
 */
public final class Participant {
	private final String participantId;
	final String playerId;
	private final String displayName;

	Participant(String participantId, String playerId, String displayName) {
		this.participantId = participantId;
		this.playerId = playerId;
		this.displayName = displayName;
	}

	public String getParticipantId() {
		return participantId;
	}

	public String getDisplayName() {
		return displayName;
	}

	public Uri getIconImageUri() {
		return null;
	}
}
