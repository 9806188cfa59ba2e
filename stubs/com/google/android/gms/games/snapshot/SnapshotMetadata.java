// Stand-in for Google Play games services: details of a saved game, kept in memory.
package com.google.android.gms.games.snapshot;

/**
 * Details of a snapshot as of its last commit.
 */
public class SnapshotMetadata {
	private final long lastModifiedTimestamp;
	private final long playedTime;

	SnapshotMetadata(long lastModifiedTimestamp, long playedTime) {
		this.lastModifiedTimestamp = lastModifiedTimestamp;
		this.playedTime = playedTime;
	}

	public long getLastModifiedTimestamp() {
		return lastModifiedTimestamp;
	}

	public long getPlayedTime() {
		return playedTime;
	}
}
