package app.games;

/**
 * Delivers data with its details and progress, or an error status.
 */
public interface SaveDataCallback {

	void onData(byte[] me, String details, long currentProgress);

	void onError(int status);
}
