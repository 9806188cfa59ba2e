// Stand-in for Google Play games services: an opened saved game, kept in memory.
package com.google.android.gms.games.snapshot;

/**
 * A saved game opened by Snapshots.open. It remembers the version it was opened at, so a commit
 * made after another one of the same name becomes a conflict.
 */
public class Snapshot {
	final String name;
	final int baseVersion;
	private final SnapshotMetadata metadata;
	private final SnapshotContents contents;
	/** False once committed or discarded. */
	boolean open = true;

	Snapshot(String name, int baseVersion, SnapshotMetadata metadata, byte[] data) {
		this.name = name;
		this.baseVersion = baseVersion;
		this.metadata = metadata;
		this.contents = new SnapshotContents(data);
	}

	public SnapshotContents getSnapshotContents() {
		return contents;
	}

	public SnapshotMetadata getMetadata() {
		return metadata;
	}
}
