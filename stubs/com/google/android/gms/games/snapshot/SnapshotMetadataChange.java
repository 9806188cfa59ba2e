// Stand-in for Google Play games services: the details a commit stores with a saved game.
package com.google.android.gms.games.snapshot;

/**
 * Details to store with a commit.
 */
public class SnapshotMetadataChange {
	final long playedTime;

	private SnapshotMetadataChange(long playedTime) {
		this.playedTime = playedTime;
	}

	public static class Builder {
		private long playedTime;

		/** Starts from the details the snapshot already has. */
		public Builder fromMetadata(SnapshotMetadata metadata) {
			playedTime = metadata.getPlayedTime();
			return this;
		}

		public Builder setPlayedTimeMillis(long playedTime) {
			this.playedTime = playedTime;
			return this;
		}

		public SnapshotMetadataChange build() {
			return new SnapshotMetadataChange(playedTime);
		}
	}
}
