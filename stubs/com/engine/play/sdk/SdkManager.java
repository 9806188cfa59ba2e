// Stand-in for the wrapper of a third-party SDK the checkout does not name: it follows the
// activity's life cycle and the game's frames, and does nothing else.
package com.engine.play.sdk;

import android.app.Activity;

/** One per process; the activity passes its life cycle, MainGame.tick every frame. */
public class SdkManager {
	private static SdkManager instance;

	public static SdkManager getInstance() {
		if (instance == null)
			instance = new SdkManager();
		return instance;
	}

	public void init(Activity activity, String versionName) {
	}

	public void onStart() {
	}

	public void onStop() {
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void update() {
	}

	public void release() {
		instance = null;
	}
}
