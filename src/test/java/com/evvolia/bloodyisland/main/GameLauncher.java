package com.evvolia.bloodyisland.main;

import static com.evvolia.bloodyisland.GameHost.framesLooping;
import static com.evvolia.bloodyisland.GameHost.touchView;

import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import com.app.sprite.Entity;
import com.engine.core.GameEngine;
import com.evvolia.bloodyisland.GameHost;
import com.evvolia.bloodyisland.evvolia.ServerApi;
import com.evvolia.bloodyisland.page.PageHandler;
import com.evvolia.server.GameServerStub;
import com.pridalio.server.PromotionServer;

/**
 * The program's start under Robolectric, the host: MainActivity with its permissions granted, the
 * GL thread played by hand (surface created and changed, then frames), the splash video played to
 * its end, the taps given as -Dtaps="x,y;x,y" (in the game's 1280x800 layout) passed to the game's
 * view as touches, and the game's log and page tree printed after each step. The game server and
 * the promotion server stand in on 127.0.0.1.
 * Run: mvn -q test -Dtest=GameLauncher -Dtaps="640,400"
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {

	@Test
	public void start() throws Exception {
		ShadowLog.stream = System.out;
		GameServerStub server = new GameServerStub();
		PromotionServer promotions = new PromotionServer();
		promotions.start();
		try {
			ServerApi.baseUrl = server.baseUrl();
			com.pridalio.android.analytics.common.config.Settings settings =
					com.pridalio.android.analytics.common.config.Settings.getInstance();
			settings.setObjectForKey("promotionHost", promotions.url("/promotion"));
			settings.setObjectForKey("promotionExecHost", promotions.url("/promotion/exec"));
			settings.setObjectForKey("toastPromotionInfoHost", promotions.url("/promotion/icon"));

			// The device: permissions granted, automatic time on, its id, and video that plays.
			MainActivity activity = GameHost.start("launcher-device", true, true).get();
			ShadowLooper.idleMainLooper();
			GameEngine game = GameHost.surface(activity);
			framesLooping(game, 1);

			ShadowLooper.idleMainLooper();
			GameHost.endSplash(activity);
			framesLooping(game, 200);
			print("started");

			for (String tap : System.getProperty("taps", "").split(";")) {
				if (tap.trim().isEmpty())
					continue;
				String[] xy = tap.split(",");
				float x = Float.parseFloat(xy[0].trim()), y = Float.parseFloat(xy[1].trim());
				touchView(game, MotionEvent.ACTION_DOWN, x, y);
				framesLooping(game, 2);
				touchView(game, MotionEvent.ACTION_UP, x, y);
				framesLooping(game, 120);
				print("tap " + tap.trim());
			}
		} finally {
			promotions.stop();
			server.stop();
		}
	}

	/** The page the game shows and the tree of pages and windows under it. */
	private static void print(String step) throws Exception {
		PageHandler pages = PageHandler.getInstance();
		Field current = PageHandler.class.getDeclaredField("currentPage");
		current.setAccessible(true);
		System.out.println("== " + step + ": page " + current.getInt(pages));
		tree(pages, "  ");
	}

	private static void tree(Entity node, String indent) throws Exception {
		Field field = Entity.class.getDeclaredField("children");
		field.setAccessible(true);
		for (Object child : (List<?>) field.get(node)) {
			Entity e = (Entity) child;
			if (!e.isVisible() || e.getClass().getName().startsWith("com.app.util.widget"))
				continue;
			System.out.println(indent + e.getClass().getSimpleName() + " id " + e.getId());
			tree(e, indent + "  ");
		}
	}
}
