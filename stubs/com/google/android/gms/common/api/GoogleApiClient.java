// Stand-in for Google Play games services: signs a local stand-in account in and out, no real service.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Connection to the games service. connect() signs the stand-in account in on the main looper, as
 * the service answers later; disconnect() signs it out and cancels a pending sign-in.
 */
public class GoogleApiClient {

	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);
	}

	public static class Builder {
		private ConnectionCallbacks callbacks;

		public Builder(Context context) {
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
			this.callbacks = callbacks;
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(callbacks);
		}
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ConnectionCallbacks callbacks;
	private volatile boolean connecting;
	private volatile boolean connected;

	private final Runnable signIn = new Runnable() {
		@Override
		public void run() {
			if (!connecting)
				return;
			connecting = false;
			connected = true;
			if (callbacks != null)
				callbacks.onConnected(null);
		}
	};

	private GoogleApiClient(ConnectionCallbacks callbacks) {
		this.callbacks = callbacks;
	}

	public void connect() {
		if (connected || connecting)
			return;
		connecting = true;
		handler.post(signIn);
	}

	public void disconnect() {
		handler.removeCallbacks(signIn);
		connecting = false;
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}

	public boolean isConnecting() {
		return connecting;
	}
}
