package app.games;

/**
 * Notified when a connection is made and when it is lost.
 */
public interface ConnectionListener {
	
	void onConnected();
	
	void onDisconnected();
}
