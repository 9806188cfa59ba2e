package com.evvolia.bloodyisland.system;

import android.app.Activity;
import android.opengl.GLSurfaceView;

/**
 * The activity and GL view the game runs in, and its run mode, from MainGame.onInit until the
 * game is released.
 */
public class GameSystem {
	private static Activity activity;
	private static GLSurfaceView view;
	private static int mode;

	public static void init(Activity a, GLSurfaceView v) {
		activity = a;
		view = v;
	}

	public static void setMode(int m) {
		mode = m;
	}

	public static void release() {
		activity = null;
		view = null;
		mode = 0;
	}
}
