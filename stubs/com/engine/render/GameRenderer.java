// Stand-in for the GL renderer (not in the checkout): made and released with the game, it draws
// nothing; the pages draw into the Canvas stand-in.
package com.engine.render;

import android.app.Activity;

/** The renderer MainGame makes in init and releases in onRelease. */
public class GameRenderer {
	public GameRenderer(Activity activity) {
	}

	public void release() {
	}
}
