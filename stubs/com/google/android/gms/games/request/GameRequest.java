// Stand-in for Google Play games services: one game request (a gift) between two players.
package com.google.android.gms.games.request;

/**
 * A request: its id, sender and recipient (the stand-in's players are named by their ids), payload
 * and when it was made and expires.
 */
public class GameRequest {
	private final String requestId, senderId, recipientId;
	private final byte[] data;
	private final long created, expires;

	GameRequest(String requestId, String senderId, String recipientId, byte[] data, long created, long expires) {
		this.requestId = requestId;
		this.senderId = senderId;
		this.recipientId = recipientId;
		this.data = data;
		this.created = created;
		this.expires = expires;
	}

	public String getRequestId() {
		return requestId;
	}

	public String getSenderName() {
		return senderId;
	}

	public String getRecipientId() {
		return recipientId;
	}

	public byte[] getData() {
		return data;
	}

	public long getCreationTimestamp() {
		return created;
	}

	public long getExpirationTimestamp() {
		return expires;
	}
}
