package com.evvolia.bloodyisland;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.widget.VideoView;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.games.GamesManager;

import com.app.sprite.Entity;
import com.app.sprite.InputEvent;
import com.b.l.b.b.j.DataStoreHandler;
import com.engine.core.GameEngine;
import com.engine.game.sound.SoundPlayer;
import com.evvolia.base.BaseActivity;
import com.evvolia.bloodyisland.main.MainActivity;
import com.evvolia.bloodyisland.page.pages.title.GoogleSplash;
import com.game.resource.ResourceLoader;

/**
 * The game under Robolectric as the tests start and drive it: MainActivity on a device with its
 * permissions granted, the GL thread played by hand (a 1280x800 surface, then frames), the splash
 * video played to its end, and touches given to the engine, to a page or to the game's view.
 */
public final class GameHost {
	/** The ANDROID_ID of the tests' device; the device id is made from it. */
	public static final String DEVICE_ID = "0123456789abcdef";

	private GameHost() {
	}

	/**
	 * MainActivity set up on a landscape 1280x800 device (as the manifest asks) with the given
	 * ANDROID_ID and both permissions granted; with
	 * autoTime, automatic time is on, and with media, video and music play.
	 */
	public static ActivityController<MainActivity> start(String androidId, boolean autoTime, boolean media) {
		RuntimeEnvironment.setQualifiers("w1280dp-h800dp-land-mdpi");
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
				Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		if (autoTime)
			Settings.Global.putInt(resolver, Settings.Global.AUTO_TIME, 1);
		Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, androidId);
		if (media)
			ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	/** The activity's game (BaseActivity's game field), null before the game is made. */
	public static GameEngine engine(Activity activity) throws Exception {
		Field field = BaseActivity.class.getDeclaredField("game");
		field.setAccessible(true);
		return (GameEngine) field.get(activity);
	}

	/** SoundPlayer's field (its music player, its sound pool), null when it has none. */
	public static Object sound(String field) throws Exception {
		Field f = SoundPlayer.class.getDeclaredField(field);
		f.setAccessible(true);
		return f.get(SoundPlayer.getInstance());
	}

	/** The activity's game with the GL thread's new surface: created, then changed to 1280x800. */
	public static GameEngine surface(Activity activity) throws Exception {
		GameEngine game = engine(activity);
		game.onSurfaceCreated(null, null);
		game.onSurfaceChanged(null, 1280, 800);
		return game;
	}

	/** Frames, one after the other. */
	public static void frames(GameEngine game, int count) {
		for (int i = 0; i < count; i++)
			game.onDrawFrame(null);
	}

	/** Frames as the GL thread runs them, with the main thread's messages (16 ms of them) in between. */
	public static void framesLooping(GameEngine game, int count) throws InterruptedException {
		for (int i = 0; i < count; i++) {
			game.onDrawFrame(null);
			Thread.sleep(2);
			ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
		}
	}

	/** The splash activity the game opened, played to the end of its video; null if none was opened. */
	public static GoogleSplash endSplash(Activity activity) {
		ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
		if (next == null)
			return null;
		GoogleSplash splash = Robolectric.buildActivity(GoogleSplash.class, next.intent).setup().get();
		VideoView video = splash.findViewById(R.id.videoView1);
		shadowOf(video).getOnCompletionListener().onCompletion(null);
		return splash;
	}

	/** A touch of the given type (0 down, 1 up) at x, y, given to the engine. */
	public static void input(GameEngine game, int type, int x, int y) {
		game.onInput(event(type, x, y));
	}

	/** A press and its release at x, y, given to the engine. */
	public static void tap(GameEngine game, int x, int y) {
		tap(game::onInput, x, y);
	}

	/** A press and its release at x, y, given to the page. */
	public static void tap(Entity page, int x, int y) {
		tap(page::onTouch, x, y);
	}

	private static void tap(Consumer<InputEvent> target, int x, int y) {
		for (int type = 0; type < 2; type++)
			target.accept(event(type, x, y));
	}

	private static InputEvent event(int type, int x, int y) {
		InputEvent e = new InputEvent();
		e.type = type;
		e.x = x;
		e.y = y;
		return e;
	}

	/** A touch (a MotionEvent action) at x, y of the 1280x800 layout, given to the game's view at that size. */
	public static void touchView(GameEngine game, int action, float x, float y) {
		game.gameView.layout(0, 0, 1280, 800);
		long now = SystemClock.uptimeMillis();
		game.gameView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** A press and its release at the same moment at x, y of the 1280x800 layout, given to the game's view. */
	public static void tapView(GameEngine game, float x, float y) {
		game.gameView.layout(0, 0, 1280, 800);
		long now = SystemClock.uptimeMillis();
		game.gameView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		game.gameView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
	}

	/**
	 * A plain activity with the save store reset and opened on it, the resources loaded on it and
	 * the games client signed out: the services of the game without the game.
	 */
	public static Activity offline() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		DataStoreHandler.getInstance().reset();
		DataStoreHandler.init(activity);
		ResourceLoader.init(activity);
		GamesManager.getInstance(activity).getClient().getApiClient().disconnect();
		return activity;
	}
}
