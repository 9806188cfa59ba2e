package com.engine.play.res;

import android.app.Activity;

import com.game.menu.image.GlobalImageMenu;
import com.game.resource.ResourceLoader;

/**
 * The menu image registry under the name MainGame uses: init opens the assets and builds the
 * frames; resetAll and releaseAll are GlobalImageMenu's.
 */
public class ResourceCache extends GlobalImageMenu {
	/** The activity of the last init; SoundContainer reads the sounds through it. */
	static Activity activity;

	public static void init(Activity activity) {
		ResourceCache.activity = activity;
		ResourceLoader.init(activity);
		loadAll(activity);
	}
}
