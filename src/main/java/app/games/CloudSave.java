/*
 * Writes a byte array into the Play Games snapshot named fileName. save posts a CloudSaveRunnable
 * to the main looper, which starts a CloudSaveTask; that task opens the snapshot on a background
 * thread, calls writeSnapshot and passes the returned code to callback. writeSnapshot uses a
 * successful open directly and otherwise hands it to resolveSnapshot, which settles conflicts by
 * keeping the newer version. The GamesClient is read once in the constructor and shared with the
 * task.
 */
package app.games;

import android.os.Handler;
import android.os.Looper;

import com.app.util.Log2;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.snapshot.Snapshots;

/**
 * Writes data to the Play Games snapshot named fileName. writeSnapshot returns 1 on a successful
 * commit, -1 on a failed commit, and -2 when not connected or no snapshot is available.
 */
public class CloudSave {

	private final String logTag = "SaveCloud";
	private final int maxRetries = 3;
	/**
	 * Depth for the next resolveSnapshot call, set to the current depth plus one on each entry.
	 */
	private int retryCount;
	
	GamesClient gameHelper;
	byte[] data;
	String fileName;
	/** Receives the result of writeSnapshot on the main thread, if set. */
	IntCallback callback;
	
	public CloudSave(byte[] data, String fileName) {
		
		Log2.log(logTag, "SaveCloud() file_name = " + fileName);
		
		gameHelper = GamesManager.getExistingInstance().getClient();
		this.data = data;
		this.fileName = fileName;
	}
	
	public void save() {
	
	    Log2.log(logTag, "save()1");
	    
	    // Posting to the main looper creates and starts the AsyncTask on the main thread; the
	    // delay of 0 only queues it.
	    new Handler(Looper.getMainLooper())
	    .postDelayed(new CloudSaveRunnable(this), 0);
	
	}
	
	public int writeSnapshot(Snapshots.OpenSnapshotResult open, byte[] data) {
		Log2.log(logTag, "writeSnapshot()1");
		
		Snapshot snapshot = null;
		
		if (!isConnected()) {
			Log2.log(logTag, "commitAndClose() : -2");
			return -2;
		}
				
		Log2.log(logTag, "writeSnapshot()2");
		
		// A null or failed open goes to resolveSnapshot at depth 0; a null open there gives a null
		// snapshot and the final -2.
		if (open != null && open.getStatus().isSuccess())
			snapshot = open.getSnapshot();
		else
		{
			snapshot = resolveSnapshot(open, 0);
		}
		   
		Log2.log(logTag, "writeSnapshot()3");

		
		if (snapshot != null && snapshot.getSnapshotContents() != null) 
		{
		   
			snapshot.getSnapshotContents().writeBytes(data);
		   
			long played_time = System.currentTimeMillis();
		   
		   // Copies the existing metadata and changes only the played time, set to the current
		   // wall-clock milliseconds.
		   SnapshotMetadataChange sn_change = new SnapshotMetadataChange.Builder().fromMetadata(snapshot.getMetadata())
				   																  .setPlayedTimeMillis(played_time).build();
		   
		   	Snapshots.CommitSnapshotResult commit = null;
		   	// An exception leaves commit null, which is reported as -1, the same as a failed
		   	// commit.
		   	try {
		   		commit = Games.Snapshots.commitAndClose(gameHelper.getApiClient(), snapshot, sn_change).await();
		   		} catch (Exception e) {
		   	}

			if (commit != null && commit.getStatus().isSuccess()) 
			{
				Log2.log(logTag, "commitAndClose() : 1");
				return 1;
			}
			else
			{
				Log2.log(logTag, "commitAndClose() : -1");
				return -1;
			}
		}
		else
		{
			if (snapshot == null)
				Log2.log(logTag, "commitAndClose() : snapshot == null");
			else if (snapshot.getSnapshotContents() == null)
				Log2.log(logTag, "commitAndClose() : snapshot.getSnapshotContents() == null");
		}
		Log2.log(logTag, "commitAndClose() : -2");
		return -2;
	}

	Snapshot resolveSnapshot(Snapshots.OpenSnapshotResult open, int currentRetryCount) {
		Snapshot snapshot = null;
		retryCount = currentRetryCount + 1;
		if (open == null)
			return null;
		int status = open.getStatus().getStatusCode();

		if (status == GamesStatusCodes.STATUS_OK) {
			snapshot = open.getSnapshot();
		}
		else if (status == GamesStatusCodes.STATUS_SNAPSHOT_CONTENTS_UNAVAILABLE) {
			snapshot = open.getSnapshot();
		}
		else if (status == GamesStatusCodes.STATUS_SNAPSHOT_CONFLICT) {
			Snapshot snapshotA = open.getSnapshot();
			Snapshot snapshotB = open.getConflictingSnapshot();
		    
			// Resolve conflict by taking newest version and try again
			long timestampA = snapshotA.getMetadata().getLastModifiedTimestamp();
			long timestampB = snapshotB.getMetadata().getLastModifiedTimestamp();
			
			// Ties keep snapshotA: timestamps 1000 and 1000 pick A, while 900 and 1000 pick B.
			Snapshot resolvedSnapshot = (timestampA >= timestampB) ? snapshotA : snapshotB;
			
			// Depths 0, 1 and 2 each try resolveConflict, so there are at most three tries; at
			// depth 3 the snapshot stays null. Unlisted status codes also return null.
			if ( currentRetryCount < maxRetries ) {
				Snapshots.OpenSnapshotResult res = null;
				try {
					res = Games.Snapshots.resolveConflict(gameHelper.getApiClient(),
								open.getConflictId(), resolvedSnapshot).await();
				} catch (Exception e) {
				}
				snapshot = resolveSnapshot(res, retryCount);
			}
		}
		return snapshot;
	}

	public boolean isConnected() {
		if (gameHelper != null)
			return gameHelper.isConnected();
		return false;
	}
}
