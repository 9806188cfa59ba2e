/*
 * Main-thread runnable that starts a CloudSaveTask for its CloudSave owner.
 */
package app.games;

class CloudSaveRunnable implements Runnable {
	
	final CloudSave owner;
	
	CloudSaveRunnable(CloudSave owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		new CloudSaveTask(this).execute();
	}

}
