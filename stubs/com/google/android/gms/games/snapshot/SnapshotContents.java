// Stand-in for Google Play games services: the bytes of an opened saved game, kept in memory.
package com.google.android.gms.games.snapshot;

import java.io.IOException;

/**
 * The data of an opened snapshot. Writes stay local to the snapshot until it is committed.
 */
public class SnapshotContents {
	byte[] data;

	SnapshotContents(byte[] data) {
		this.data = data.clone();
	}

	public boolean writeBytes(byte[] content) {
		data = content.clone();
		return true;
	}

	public byte[] readFully() throws IOException {
		return data.clone();
	}
}
