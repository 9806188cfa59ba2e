package com.app.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Scale from the base layout size the game is drawn in to the screen's pixels, taken again
 * whenever the surface changes.
 */
public class ScreenScaler {
	public static float scaleX = 1.0F;
	public static float scaleY = 1.0F;

	public static void init(Activity activity, float baseWidth, float baseHeight) {
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		scaleX = dm.widthPixels / baseWidth;
		scaleY = dm.heightPixels / baseHeight;
	}
}
