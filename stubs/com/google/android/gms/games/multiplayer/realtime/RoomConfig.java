// Stand-in for Google Play games services: the request for a real-time room.
package com.google.android.gms.games.multiplayer.realtime;

import android.os.Bundle;

/**
 * What a new room is asked with: the listener of its updates, the listener of its messages (which
 * build, as the service's, requires) and the auto-match criteria.
 */
public final class RoomConfig {
	static final String MAX_PLAYERS = "max_automatch_players";

	final RoomUpdateListener listener;
	final RealTimeMessageReceivedListener messageListener;
	final Bundle autoMatchCriteria;

	private RoomConfig(Builder builder) {
		listener = builder.listener;
		messageListener = builder.messageListener;
		autoMatchCriteria = builder.autoMatchCriteria;
	}

	public static Builder builder(RoomUpdateListener listener) {
		return new Builder(listener);
	}

	/** Criteria of an auto-matched room: the number of opponents, min to max. */
	public static Bundle createAutoMatchCriteria(int minAutoMatchPlayers, int maxAutoMatchPlayers, long exclusiveBitMask) {
		Bundle criteria = new Bundle();
		criteria.putInt("min_automatch_players", minAutoMatchPlayers);
		criteria.putInt(MAX_PLAYERS, maxAutoMatchPlayers);
		criteria.putLong("exclusive_bit_mask", exclusiveBitMask);
		return criteria;
	}

	public static final class Builder {
		private final RoomUpdateListener listener;
		private RealTimeMessageReceivedListener messageListener;
		private Bundle autoMatchCriteria = new Bundle();

		private Builder(RoomUpdateListener listener) {
			this.listener = listener;
		}

		public Builder setAutoMatchCriteria(Bundle criteria) {
			autoMatchCriteria = criteria;
			return this;
		}

		public Builder setMessageReceivedListener(RealTimeMessageReceivedListener listener) {
			messageListener = listener;
			return this;
		}

		public RoomConfig build() {
			if (messageListener == null)
				throw new IllegalStateException("Must provide a message listener");
			return new RoomConfig(this);
		}
	}
}
