package app.games;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.app.util.Log2;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Connection to the games service. connect() starts a sign-in that ends in notifyResult, from the
 * service or from TimeoutRunnable when the service takes too long.
 */
public class GamesClient implements GoogleApiClient.ConnectionCallbacks {

	private static final long SIGN_IN_TIMEOUT_MS = 30000;

	private final GoogleApiClient apiClient;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final TimeoutRunnable timeout = new TimeoutRunnable(this);
	/** Set when the service reports the connection; TimeoutRunnable reads it. */
	boolean connected;
	/** Receives the result of a sign-in; see notifyResult. */
	ConnectionListener listener;

	GamesClient(Activity activity) {
		apiClient = new GoogleApiClient.Builder(activity).addConnectionCallbacks(this).build();
	}

	public GoogleApiClient getApiClient() {
		return apiClient;
	}

	public boolean isConnected() {
		return apiClient.isConnected();
	}

	public boolean isConnecting() {
		return apiClient.isConnecting();
	}

	void connect() {
		if (apiClient.isConnected()) {
			notifyResult(true);
			return;
		}
		connected = false;
		handler.postDelayed(timeout, SIGN_IN_TIMEOUT_MS);
		apiClient.connect();
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		connected = true;
		notifyResult(true);
	}

	/**
	 * Ends a sign-in; a failure also stops the pending attempt.
	 */
	void notifyResult(boolean success) {
		Log2.log("GamesClient", "notifyResult() success = " + success);
		handler.removeCallbacks(timeout);
		if (!success)
			apiClient.disconnect();
		if (listener != null) {
			if (success)
				listener.onSignInSucceeded();
			else
				listener.onSignInFailed();
		}
	}
}
