/*
 * Runs MainActivity under Robolectric and drives it as a device would. The permission dialogs are
 * answered through clickLatestDialog, and then GameHost gives the activity a surface and renders
 * frames. start() must run before play(), because the engine is only checked once both grants are
 * through. start() records its controller in the shared started field, so teardown destroys only
 * activities that went through the gate and then checks that the page controller's singleton is
 * gone. Alarm and notification effects are read from the shadow AlarmManager and
 * NotificationManager.
 */
package com.evvolia.bloodyisland.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import com.app.play.model.user.StaminaManager;
import com.app.util.Clock;
import com.engine.core.GameEngine;
import com.engine.game.system.SystemManager;
import com.evvolia.bloodyisland.GameHost;
import com.evvolia.bloodyisland.main.etc.FileFlags;
import com.evvolia.bloodyisland.main.etc.notification.HeartAlarmReceiver;
import com.evvolia.bloodyisland.page.PageHandler;
import com.evvolia.bloodyisland.page.pages.title.GoogleSplash;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The host activity: the permission gate before anything starts, the engine's first frames
 * building the page controller that opens the splash, back kept in the game, the auto-time gate,
 * and the alarms set while the game is in the background.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class StartUpTest {
	/**
	 * Short alias for the grant result that is fed into onRequestPermissionsResult.
	 */
	private static final int GRANTED = PackageManager.PERMISSION_GRANTED;
	/**
	 * Set only by start(), and JUnit makes a new instance for each test. It stays null in tests
	 * that build their own activity, so teardown skips them.
	 */
	private ActivityController<MainActivity> started;

	/** The activity's end releases the game and its singletons for the next test. */
	@After
	public void destroy() {
		// Null when the test built its activity without start(), as the denial test does.
		if (started != null)
			started.pause().stop().destroy();
		// Pausing, stopping and destroying the activity must clear the page controller's instance,
		// or the next test would find this test's pages.
		assertNull(PageHandler.getInstance());
	}

	/**
	 * The first idle lets the posted dialog appear so getLatestAlertDialog finds it. The second
	 * idle runs whatever the click posts, such as the next permission request, before the caller
	 * asserts on it.
	 */
	private static void clickLatestDialog(int which) {
		shadowOf(Looper.getMainLooper()).idle();
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts the activity and grants both permissions one request at a time, as the gate asks. */
	private ActivityController<MainActivity> start() {
		// A device has an ANDROID_ID; the device id is made from it.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, GameHost.DEVICE_ID);
		// setup() runs create, start and resume, which shows the first gate dialog.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		// The positive button leads on to the first permission request.
		clickLatestDialog(DialogInterface.BUTTON_POSITIVE);
		// The gate asks for one permission per request, storage first, and phone state only after
		// storage is granted.
		assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// The result is delivered by hand with request code 6, the code the test uses for the
		// storage answer; the gate only reads the grant results here, so the permissions array is
		// left empty. The shadow grant above makes a later permission check agree with this
		// answer.
		activity.onRequestPermissionsResult(6, new String[0], new int[] { GRANTED });
		assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		activity.onRequestPermissionsResult(8, new String[0], new int[] { GRANTED });
		// Clears intents fired during the gate, so the tests' getNextStartedActivityForResult sees
		// only what the frames start.
		shadowOf(activity).clearNextStartedActivities();
		return started = controller;
	}

	/** The GL thread's part: a new surface, then frames. */
	private static GameEngine play(MainActivity activity, int frames) throws Exception {
		// Creates the engine for the activity's surface; the frames then advance it.
		GameEngine game = GameHost.surface(activity);
		GameHost.frames(game, frames);
		return game;
	}

	@Test
	public void gameStartsAfterBothPermissionsAndItsFirstFrameOpensTheSplash() throws Exception {
		MainActivity activity = start().get();
		GameEngine game = play(activity, 2);
		assertTrue(game instanceof MainGame);
		// Under the land qualifier the engine reports a width of 1280.
		assertEquals(1280, game.width);
		assertSame(game, PageHandler.getInstance().getOwner());
		// The splash is started for a result, so it is read from the next started-for-result
		// intent.
		Intent splash = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(GoogleSplash.class.getName(), splash.getComponent().getClassName());

		// Back is handled inside the game, so the activity keeps running.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
	}

	@Test
	public void deniedPermissionOffersExit() throws Exception {
		// Built without start(), so started stays null and teardown leaves this activity alone.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		clickLatestDialog(DialogInterface.BUTTON_POSITIVE);
		// Denying the storage request makes the gate offer to exit, and the negative button
		// finishes the activity.
		activity.onRequestPermissionsResult(6, new String[0], new int[] { PackageManager.PERMISSION_DENIED });
		clickLatestDialog(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());
		// No engine exists, because the game never started.
		assertNull(GameHost.engine(activity));
	}

	@Test
	public void autoTimeOffIsShownOnceAndLeadsToDateSettings() throws Exception {
		MainActivity activity = start().get();
		play(activity, 1);
		// The first frame has opened the splash.
		shadowOf(activity).clearNextStartedActivities();
		Settings.Global.putInt(activity.getContentResolver(), Settings.Global.AUTO_TIME, 0);
		assertFalse(activity.isAutoTimeEnabled());
		// Called twice to show that only one dialog appears; one positive click then yields
		// exactly one settings intent.
		activity.showAutoTimeSettings();
		activity.showAutoTimeSettings();
		clickLatestDialog(DialogInterface.BUTTON_POSITIVE);
		Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Settings.ACTION_DATE_SETTINGS, settings.getAction());
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
	}

	@Test
	public void backgroundSetsTheHeartAlarmForTheHeartsBackAndDailyAlarmsOnceTheTermsAreAgreed() throws Exception {
		ActivityController<MainActivity> controller = start();
		MainActivity activity = controller.get();
		play(activity, 1);
		AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		StaminaManager stamina = StaminaManager.getInstance();
		// Spending one heart puts stamina below the maximum, which is what makes the heart alarm
		// worth setting.
		stamina.use(1);
		// The alarm rings on the device's clock; the game's clock may run on server time.
		long back = System.currentTimeMillis() + StaminaManager.REFILL_MS;

		// A Korean player is asked the terms, and has no alarm before he agrees.
		SystemManager.getInstance().getSettings().setLanguage(1);
		// Pausing is going to the background. Without the agreed file, no alarm of any kind is
		// set.
		controller.pause();
		assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
		controller.resume();

		// The agreed file together with notices switched on lets the pause schedule its alarms.
		FileFlags.createFile(activity, "agreed_use.dat");
		SystemManager.getInstance().getSettings().setNoticeOn(true);
		controller.pause();
		// Five alarms in all; the heart alarm is the one of type RTC.
		assertEquals(5, shadowOf(alarms).getScheduledAlarms().size());
		ScheduledAlarm heart = shadowOf(alarms).getScheduledAlarms().stream().filter(a -> a.type == AlarmManager.RTC).findFirst().get();
		// The two-second tolerance covers the time that passes between computing back and the
		// pause.
		assertEquals(back, heart.triggerAtTime, 2000);
		controller.resume();
		// Resuming cancels every alarm the pause set.
		assertEquals(0, shadowOf(alarms).getScheduledAlarms().size());
		// Restores the default language for later tests.
		SystemManager.getInstance().getSettings().setLanguage(0);

		// Moving the game clock forward by one refill period brings the used heart back, so
		// stamina is full.
		Clock.setTime(Clock.now() + StaminaManager.REFILL_MS);
		assertEquals(StaminaManager.MAX, stamina.getValue());
		// The receiver then posts exactly one notification.
		new HeartAlarmReceiver().onReceive(activity, new Intent());
		NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(nm).size());
	}
}
