// Stand-in for Google Play games services: a real-time room.
package com.google.android.gms.games.multiplayer.realtime;

import java.util.ArrayList;

/**
 * A room and the participants in it, the signed-in player first.
 */
public final class Room {
	private final String roomId;
	final ArrayList<Participant> participants = new ArrayList<Participant>();

	Room(String roomId) {
		this.roomId = roomId;
	}

	public String getRoomId() {
		return roomId;
	}

	public ArrayList<Participant> getParticipants() {
		return participants;
	}

	/** The participant id of a player in this room, or null. */
	public String getParticipantId(String playerId) {
		for (Participant p : participants)
			if (p.playerId.equals(playerId))
				return p.getParticipantId();
		return null;
	}
}
