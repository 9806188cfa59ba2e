/*
 * When run, calls notifyResult(false) on its GamesClient if that client is still not connected.
 */
package app.games;

class TimeoutRunnable implements Runnable {
	
	final GamesClient owner;
	
	TimeoutRunnable(GamesClient owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if ( !owner.connected )
			owner.notifyResult(false);
	}
}
