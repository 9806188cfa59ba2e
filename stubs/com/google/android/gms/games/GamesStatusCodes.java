// Stand-in for Google Play games services: the status codes the in-memory service reports.
package com.google.android.gms.games;

/**
 * Status codes of games calls. Only STATUS_OK is a success.
 */
public final class GamesStatusCodes {
	public static final int STATUS_OK = 0;
	/** The client is not signed in. */
	public static final int STATUS_CLIENT_RECONNECT_REQUIRED = 1;
	/** No saved game of that name, and open was told not to create one. */
	public static final int STATUS_SNAPSHOT_NOT_FOUND = 10;
	/** The snapshot was already committed or discarded. */
	public static final int STATUS_SNAPSHOT_COMMIT_FAILED = 11;
	public static final int STATUS_SNAPSHOT_CONTENTS_UNAVAILABLE = 12;
	/** Two versions of the saved game exist; resolveConflict picks one. */
	public static final int STATUS_SNAPSHOT_CONFLICT = 13;
	/** The conflict id is unknown or already resolved. */
	public static final int STATUS_SNAPSHOT_CONFLICT_MISSING = 14;

	private GamesStatusCodes() {
	}
}
