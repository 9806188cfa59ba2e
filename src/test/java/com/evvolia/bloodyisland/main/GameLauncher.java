package com.evvolia.bloodyisland.main;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentResolver;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.widget.VideoView;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.app.sprite.Entity;
import com.engine.core.GameEngine;
import com.evvolia.base.BaseActivity;
import com.evvolia.bloodyisland.R;
import com.evvolia.bloodyisland.evvolia.ServerApi;
import com.evvolia.bloodyisland.page.PageHandler;
import com.evvolia.bloodyisland.page.pages.title.GoogleSplash;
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
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
					Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
			ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
			Settings.Global.putInt(resolver, Settings.Global.AUTO_TIME, 1);
			Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "launcher-device");
			ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());

			MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
			ShadowLooper.idleMainLooper();
			Field field = BaseActivity.class.getDeclaredField("game");
			field.setAccessible(true);
			GameEngine game = (GameEngine) field.get(activity);
			game.onSurfaceCreated(null, null);
			game.onSurfaceChanged(null, 1280, 800);
			frames(game, 1);

			ShadowLooper.idleMainLooper();
			playSplash(activity);
			frames(game, 200);
			print("started");

			for (String tap : System.getProperty("taps", "").split(";")) {
				if (tap.trim().isEmpty())
					continue;
				String[] xy = tap.split(",");
				float x = Float.parseFloat(xy[0].trim()), y = Float.parseFloat(xy[1].trim());
				touch(game, MotionEvent.ACTION_DOWN, x, y);
				frames(game, 2);
				touch(game, MotionEvent.ACTION_UP, x, y);
				frames(game, 120);
				print("tap " + tap.trim());
			}
		} finally {
			promotions.stop();
			server.stop();
		}
	}

	/** The splash activity the game opened, played to the end of its video. */
	private static void playSplash(MainActivity activity) {
		org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
		if (next == null)
			return;
		GoogleSplash splash = Robolectric.buildActivity(GoogleSplash.class, next.intent).setup().get();
		VideoView video = splash.findViewById(R.id.videoView1);
		shadowOf(video).getOnCompletionListener().onCompletion(null);
	}

	/** Frames as the GL thread runs them, with the main thread's messages in between. */
	private static void frames(GameEngine game, int count) throws InterruptedException {
		for (int i = 0; i < count; i++) {
			game.onDrawFrame(null);
			Thread.sleep(2);
			ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
		}
	}

	/** A touch at x, y of the 1280x800 layout, given to the view at that size. */
	private static void touch(GameEngine game, int action, float x, float y) {
		game.gameView.layout(0, 0, 1280, 800);
		long now = SystemClock.uptimeMillis();
		game.gameView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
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
