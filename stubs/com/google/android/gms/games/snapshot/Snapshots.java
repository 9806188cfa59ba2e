// Stand-in for Google Play games services: saved games of the signed-in account, kept in memory.
package com.google.android.gms.games.snapshot;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesStatusCodes;

import java.util.HashMap;
import java.util.Map;

/**
 * Saved games by name. Every commit raises the stored version. A commit of a snapshot opened at an
 * older version is kept as a conflict: the next open reports both versions until resolveConflict
 * stores one of them.
 */
public class Snapshots {

	public static class OpenSnapshotResult {
		private final Status status;
		private final Snapshot snapshot;
		private final Snapshot conflictingSnapshot;
		private final String conflictId;

		OpenSnapshotResult(int statusCode, Snapshot snapshot, Snapshot conflictingSnapshot, String conflictId) {
			this.status = new Status(statusCode);
			this.snapshot = snapshot;
			this.conflictingSnapshot = conflictingSnapshot;
			this.conflictId = conflictId;
		}

		public Status getStatus() {
			return status;
		}

		public Snapshot getSnapshot() {
			return snapshot;
		}

		public Snapshot getConflictingSnapshot() {
			return conflictingSnapshot;
		}

		public String getConflictId() {
			return conflictId;
		}
	}

	public static class CommitSnapshotResult {
		private final Status status;

		CommitSnapshotResult(int statusCode) {
			this.status = new Status(statusCode);
		}

		public Status getStatus() {
			return status;
		}
	}

	/** A saved game as the service stores it. */
	private static class Stored {
		byte[] data = new byte[0];
		int version;
		long lastModified;
		long playedTime;
		/** A commit made against an older version, waiting for resolveConflict. */
		Snapshot conflict;
		String conflictId;
	}

	private final Map<String, Stored> saved = new HashMap<String, Stored>();
	private int conflictCount;

	/**
	 * Unlike the service, which answers through the PendingResult later, this stub works out the
	 * outcome under this object's lock before open returns. Saved games live only in this object's
	 * memory, so they are gone when the process ends.
	 */
	public synchronized PendingResult<OpenSnapshotResult> open(GoogleApiClient api, String name, boolean createIfNotFound) {
		if (!api.isConnected())
			return new PendingResult<OpenSnapshotResult>(failed(GamesStatusCodes.STATUS_CLIENT_RECONNECT_REQUIRED));
		Stored stored = saved.get(name);
		if (stored == null) {
			if (!createIfNotFound)
				return new PendingResult<OpenSnapshotResult>(failed(GamesStatusCodes.STATUS_SNAPSHOT_NOT_FOUND));
			stored = new Stored();
			saved.put(name, stored);
		}
		return new PendingResult<OpenSnapshotResult>(openStored(name, stored));
	}

	public synchronized PendingResult<CommitSnapshotResult> commitAndClose(GoogleApiClient api, Snapshot snapshot, SnapshotMetadataChange change) {
		if (!api.isConnected())
			return new PendingResult<CommitSnapshotResult>(new CommitSnapshotResult(GamesStatusCodes.STATUS_CLIENT_RECONNECT_REQUIRED));
		Stored stored = saved.get(snapshot.name);
		if (!snapshot.open || stored == null)
			return new PendingResult<CommitSnapshotResult>(new CommitSnapshotResult(GamesStatusCodes.STATUS_SNAPSHOT_COMMIT_FAILED));
		snapshot.open = false;
		long now = System.currentTimeMillis();
		if (snapshot.baseVersion == stored.version) {
			store(stored, snapshot.getSnapshotContents().data, now, change.playedTime);
		} else {
			stored.conflict = new Snapshot(snapshot.name, stored.version, new SnapshotMetadata(now, change.playedTime),
					snapshot.getSnapshotContents().data);
			stored.conflictId = snapshot.name + "/" + (++conflictCount);
		}
		return new PendingResult<CommitSnapshotResult>(new CommitSnapshotResult(GamesStatusCodes.STATUS_OK));
	}

	/** Stores the chosen version of a conflict and opens the saved game again. */
	public synchronized PendingResult<OpenSnapshotResult> resolveConflict(GoogleApiClient api, String conflictId, Snapshot snapshot) {
		if (!api.isConnected())
			return new PendingResult<OpenSnapshotResult>(failed(GamesStatusCodes.STATUS_CLIENT_RECONNECT_REQUIRED));
		for (Map.Entry<String, Stored> entry : saved.entrySet()) {
			Stored stored = entry.getValue();
			if (conflictId != null && conflictId.equals(stored.conflictId)) {
				stored.conflict = null;
				stored.conflictId = null;
				store(stored, snapshot.getSnapshotContents().data, snapshot.getMetadata().getLastModifiedTimestamp(),
						snapshot.getMetadata().getPlayedTime());
				return new PendingResult<OpenSnapshotResult>(openStored(entry.getKey(), stored));
			}
		}
		return new PendingResult<OpenSnapshotResult>(failed(GamesStatusCodes.STATUS_SNAPSHOT_CONFLICT_MISSING));
	}

	/** Closes a snapshot without storing it. */
	public synchronized void discardAndClose(GoogleApiClient api, Snapshot snapshot) {
		snapshot.open = false;
	}

	private static OpenSnapshotResult openStored(String name, Stored stored) {
		Snapshot current = new Snapshot(name, stored.version, new SnapshotMetadata(stored.lastModified, stored.playedTime),
				stored.data);
		if (stored.conflict != null)
			return new OpenSnapshotResult(GamesStatusCodes.STATUS_SNAPSHOT_CONFLICT, current, stored.conflict, stored.conflictId);
		return new OpenSnapshotResult(GamesStatusCodes.STATUS_OK, current, null, null);
	}

	private static void store(Stored stored, byte[] data, long lastModified, long playedTime) {
		stored.data = data.clone();
		stored.version++;
		stored.lastModified = lastModified;
		stored.playedTime = playedTime;
	}

	private static OpenSnapshotResult failed(int statusCode) {
		return new OpenSnapshotResult(statusCode, null, null, null);
	}
}
