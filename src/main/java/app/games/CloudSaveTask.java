package app.games;

import android.os.AsyncTask;

import com.app.util.Log2;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.Snapshots;

/**
 * Opens and writes the snapshot on a background thread. The result code goes to the owner's
 * callback.
 */
class CloudSaveTask extends AsyncTask<Void, Void, Integer> {
	
	final CloudSaveRunnable owner;
	
	CloudSaveTask(CloudSaveRunnable owner) {
		this.owner = owner;
	}

	@Override
	protected Integer doInBackground( Void... params ) {
		return openSnapshot(params);
	}
	
    protected void onPostExecute(Integer result) {
        onSaved(result);
    }
		    
	protected Integer openSnapshot(Void... params) {
	
	    Log2.log("SaveCloud", "save()2");

	    Snapshots.OpenSnapshotResult open = null;
	    
		try {
		     // The true argument creates the snapshot if it is missing. On an exception open stays
		     // null and writeSnapshot returns -2.
		     open = Games.Snapshots.open(owner.owner.gameHelper.getApiClient(), owner.owner.fileName, true).await();
		} catch (Exception e) {
		}
		
		return owner.owner.writeSnapshot(open, owner.owner.data);
		
	}
	    
	protected void onSaved(Integer result) {

	    Log2.log("SaveCloud", "save()3");
	    if (owner.owner.callback != null)
	        owner.owner.callback.onStatus(result);
	}
}
