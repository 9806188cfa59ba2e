/*
 * Hosts the game and wires it to Android. onCreate locks the screen to landscape and checks the
 * storage and phone-state permissions. initialize runs only once both are granted: it builds
 * MainGame for the display orientation, then starts billing, the two alarm schedulers, games
 * services, the SDK and analytics. When a permission is missing, a chain of dialogs and
 * one-at-a-time requests runs; it ends in initialize, in the app settings screen or in finishing
 * the activity. The lifecycle callbacks forward to sdkManager and gamesManager, and alarms are
 * scheduled on pause and cancelled on resume. versionName, initialized and dateDialogShown are
 * static, so they outlive this instance until onDestroy resets them.
 */
package com.evvolia.bloodyisland.main;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;

import com.app.util.Clock;
import com.app.util.CountryHelper;
import com.app.util.Log2;
import com.engine.analytics.GaTracker;
import com.engine.play.model.data.GameData;
import com.game.logic.charge.data.table.ChargeData;
import com.engine.play.option.OptionHandler;
import com.engine.play.sdk.SdkManager;
import com.evvolia.base.BaseActivity;
import com.evvolia.bloodyisland.analytics.AnalyticsEvents;
import com.evvolia.bloodyisland.analytics.ToastAnalyticsTracker;
import com.evvolia.bloodyisland.main.etc.FileFlags;
import com.evvolia.bloodyisland.main.etc.notification.EventAlarmScheduler;
import com.evvolia.bloodyisland.main.etc.notification.HeartAlarmScheduler;
import com.evvolia.bloodyisland.evvolia.ServerApi;
import com.evvolia.bloodyisland.evvolia.TermsActivity;
import com.evvolia.bloodyisland.page.pages.title.GoogleSplash;

import app.games.GamesManager;

public class MainActivity extends BaseActivity {

	/**
	 * Stays null until initialize runs after the permissions are granted, which is why onPause and
	 * onBackPressed check it first.
	 */
	private MainGame mainGame;

	/**
	 * Both schedulers are built in initialize on the application context, and setHeartAlarm and
	 * scheduleDailyNotification return early while they are null.
	 */
	private HeartAlarmScheduler heartNotifier;
	private EventAlarmScheduler dailyNotifier;
	
	private GamesManager gamesManager;

	private SdkManager sdkManager;

	/**
	 * The two permission codes come back through onRequestPermissionsResult; the four request
	 * codes below them come back through onActivityResult.
	 */
	public final int storagePermissionRequest = 6;
	public final int phoneStatePermissionRequest = 8;
	public final int termsRequest = 100;
	public final int settingsRequest = 101;
	public final int dateSettingsRequest = 102;
	public final int googleSplashRequest = 103;


	/**
	 * Filled by readVersionName in initialize, and stays null when the package lookup fails.
	 * Static, so it is cleared in onDestroy.
	 */
	public static String versionName;

	/**
	 * Set to false both in initialize and in onDestroy.
	 */
	public static boolean initialized;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Orientation is locked before the permission check. Everything else waits until both
		// permissions are granted, so onCreate itself may not build the game.
		lockOrientation();
		checkPermissions();
	}

	private void initialize() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// A wider-than-tall display gets a 1280x800 logical size, otherwise 800x1280; the physical
		// pixels are passed alongside. For example, 1920x1080 gives 1280x800.
		if (dm.widthPixels > dm.heightPixels)
			mainGame = new MainGame(1280, 800, dm.widthPixels, dm.heightPixels);
		else
			mainGame = new MainGame(800, 1280, dm.widthPixels, dm.heightPixels);
		setGame(mainGame);

		CountryHelper.detectCountry(this);

		// The device id ends up in OptionHandler.init through MainGame.init, which also runs
		// ChargeData.initTables ahead of the loadProductIds call below.
		mainGame.init(ServerApi.loadDeviceId(this));

		versionName = readVersionName();
		
		initialized = false;

		// An eight-slot array is filled by ChargeData.loadProductIds and handed to initBilling.
		String items[] = new String[8];
		ChargeData.loadProductIds(items);
		initBilling("1239", "0", items);		
		
		heartNotifier = new HeartAlarmScheduler(this.getApplicationContext());
		dailyNotifier = new EventAlarmScheduler(this.getApplicationContext());
		
		gamesManager = GamesManager.getInstance(this);

		sdkManager = SdkManager.getInstance();
		// Needs versionName, so readVersionName has to run before this call.
		sdkManager.init(this, versionName);
		
		AnalyticsEvents.initTracker(this, "UA-00000000-1");
		
		// Initialize ga package
		GaTracker.init(this, "UA-00000000-2");
		// Track app start
		GaTracker.sendScreen("Screen_AppStart");
		
		ToastAnalyticsTracker.initialize(this, false);
		
		ServerApi.loadDeviceId(this);
		
		// Makes the hardware volume keys control the music stream, the same stream onKeyDown and
		// onKeyUp adjust.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

	}
	
////// Activity LifeCycle

	@Override
	public void onDestroy() {
		if (heartNotifier != null) {
			heartNotifier = null;
		}
		
		if (dailyNotifier != null) {
			dailyNotifier = null;
		}
		
		if (gamesManager != null) {
			gamesManager.destroy();
			gamesManager = null;
		}

		// These statics would otherwise carry over to the next MainActivity in the same process.
		// Clearing dateDialogShown lets that activity show the date dialog again.
		versionName = null;
		
		initialized = false;
		
		dateDialogShown = false;
		
		ToastAnalyticsTracker.reset();
		
		if (sdkManager != null) {
			sdkManager.release();
			sdkManager = null;
		}

		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Orientation is locked again whenever the activity receives a new intent.
		lockOrientation();

		super.onNewIntent(intent);
	}
	
	private void lockOrientation() {
	    // From API 9, sensor landscape allows either landscape direction; older versions get the
	    // single fixed landscape.
	    if (android.os.Build.VERSION.SDK_INT >= 9) {            
	    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
	    }else {
	    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	    }
	}
	
	@Override
	protected void onStart() {
		Log2.print("TEST", "MainActivity onStart()");

		if (sdkManager != null) {
			sdkManager.onStart();
		}
		
		// gamesManager gets the current activity on every start and is disconnected again in
		// onStop.
		if (gamesManager != null) {
			gamesManager.setActivity(this);
		}
		
		super.onStart();
	}

	@Override
	protected void onStop() {
		Log2.print("TEST", "MainActivity onStop()");

		if (sdkManager != null) {
			sdkManager.onStop();
		}
	
		if (gamesManager != null) {
			gamesManager.disconnect();
		}
		
		super.onStop();
	}

	@Override
	protected void onPause() {
		Log2.print("TEST", "MainActivity onPause()");
		
		if (sdkManager != null) {
			sdkManager.onPause();
		}

		// Alarms are scheduled only once the game has loaded (its first frame) and its terms are
		// agreed (where they are asked); onResume cancels them, so they stay pending only while
		// the app is in the background.
		if (mainGame != null && mainGame.isInitialized() && hasAgreedToTerms()) {
			setHeartAlarm();
			scheduleDailyNotification();
		}
		
		// Analytics tracking pauses here and resumes in onResume.
		ToastAnalyticsTracker.pauseTracking();
		
		super.onPause();
	}

	@Override
	protected void onResume() {
		Log2.print("TEST", "MainActivity onResume()");

		if (sdkManager != null) {
			sdkManager.onResume();
		}
		
		// Returning to the foreground cancels both alarms, so they are pending only while the app
		// is in the background.
		cancelHeartAlarm();
		cancelDailyNotification();
		
		ToastAnalyticsTracker.resumeTracking();
		
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		Log2.print("TEST", "MainActivity onBackPressed()");

		// super.onBackPressed is never called, so the back key goes to the game and does not
		// finish the activity by itself.
		if (mainGame != null) {
			mainGame.onBack();
		}
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		Log.e("@LOG@", "0723 onActivityResult() : request = " + requestCode + ", response = " + resultCode);
		switch (requestCode) {
		// resultCode 2 means agreement and creates agreed_use.dat, the file hasAgreedToTerms
		// checks. RESULT_OK finishes the activity. Any other result reopens the terms page while
		// TermsActivity.getAgreeResult() is still 0.
		case termsRequest:
			if (resultCode == 2) {
				// 동의
				FileFlags.createFile(this, "agreed_use.dat");
				break;
			} else if (resultCode == Activity.RESULT_OK) {
				finish();
			} else {
				if (TermsActivity.getAgreeResult() == 0) {
					openTermsPage();
				}
			}
			break;
		// On return from the app settings screen, requestPermissions checks again and runs
		// initialize if both permissions are now granted.
		case settingsRequest:
			// 앱 설정 화면에서 돌아 왔으므로, 권한을 다시 한번 체크한다.
			requestPermissions();
			break;
		// Clearing the flag lets showAutoTimeDialog open the dialog again.
		case dateSettingsRequest:
			// 날짜 설정 화면에서 돌아왔다.
			dateDialogShown = false;
			break;
		case googleSplashRequest:
			// 구글 스플래시에서 돌아옴
			Log.e("@LOG@", "onActivityResult() = " + GoogleSplash.getCompletionState());
			// The splash is reopened as long as its completion state is 0.
			if (GoogleSplash.getCompletionState() == 0)
				openGoogleSplash();
			break;
		}
		
		// Every result, including those handled above, is also passed to gamesManager.
		if (gamesManager != null) {
			gamesManager.onActivityResult(requestCode, resultCode, data);
		}
	}

//// 알림 설정 & 전체 알림 설정 기능
	public void setHeartAlarm() {
		// Cancelling first keeps at most one heart alarm pending. The alarm is set only when push
		// is enabled and time is left. The remaining time is the heart timer's end minus now, in
		// milliseconds, and is divided by 1000 for seconds; for example, 90,500 ms left gives 90.
		if (heartNotifier == null) return;
		
		heartNotifier.cancel();
		
		OptionHandler options = OptionHandler.getInstance();
		if (options.getSettings().isPushEnabled()) {
			long restTime = GameData.getInstance().getHeartTimer().getEndTime() - Clock.getNowTime();
			Log2.print("TEST", "setHeartAlarm() : Times.getNowTime() = " + Clock.getNowTime());
			if (restTime > 0) {
				heartNotifier.setAlarmAfter((int) restTime/1000);
			}
		}	
	}

	public void cancelHeartAlarm() {
		if (heartNotifier != null) {
			heartNotifier.cancel();	
		}

	}
	
	public void scheduleDailyNotification() {
		if (dailyNotifier == null) return;
		
		// Pending alarms are cancelled first, and alarms restart only when push is enabled.
		dailyNotifier.cancelAlarms();
		
		OptionHandler options = OptionHandler.getInstance();
		if (options.getSettings().isPushEnabled()) {
			dailyNotifier.startAlarms();
		}
	}
	
	public void cancelDailyNotification() {
		if (dailyNotifier != null) {
			dailyNotifier.cancelAlarms();	
		}
	}
	
	
	public void openGoogleSplash() {
		Log2.print("GoogleSplash", "openGoogleSplash called");
		Intent intent = new Intent(this, GoogleSplash.class);

		// The result comes back as googleSplashRequest, where onActivityResult reopens the splash
		// until it reports completion.
		startActivityForResult(intent, googleSplashRequest);
	}
	
	/** The splash as PageHandler names it. */
	public void showSplash() {
		openGoogleSplash();
	}

	public static String getAppTitle() {
		String result = "Bloody Island";
		// The title is the Korean name when the Korean option is set, and the English name
		// otherwise.
		if (OptionHandler.getInstance().isKorean()) {
			result = "블러디 아일랜드";
		}
		return result;
	}
	
	//// 버전 정보 관련
	private String readVersionName() {
		// Stays null when the package manager cannot find this package.
		String result = null;
		try {
			PackageManager pm = getPackageManager();
			PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
			result = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// 찾지 못하면 null 을 돌려준다.
		}

		return result;
	}
	
	public static String getVersionName() {
		// Null before initialize and after onDestroy.
		return MainActivity.versionName;
	}

	/** Text the title draws in its corner: the version. */
	public static String getStatusText() {
		return getVersionName();
	}
	
	public void openStoreListing() {
		final String appPackageName = this.getPackageName();
		try {
			// Tries the market scheme first; when no app can handle it, falls back to opening the
			// web listing.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
		} catch (android.content.ActivityNotFoundException anfe) {
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
		}
	}
	
	public void openAppSettings() {
		try {
			// Opens this package's details screen, or the general application list if that screen
			// cannot be opened. Both return as settingsRequest, which triggers a new permission
			// check.
			String uri = "package:" + "com.evvolia.bloodyisland";
			startActivityForResult(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).
					setData(Uri.parse(uri)), settingsRequest);
		}
		catch (ActivityNotFoundException e) {
			startActivityForResult(new Intent(android.provider.Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS), settingsRequest);
		}
	}
	
	////////// 권한 체크 ////////////////
	private void checkPermissions() {
		// If either permission is missing, a retry dialog is posted to the main looper with no
		// delay, so it runs after the current callback returns; otherwise the game initializes at
		// once.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
				|| ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			new Handler(Looper.getMainLooper()).postDelayed(new PermissionRetryTask(this), 0);
		}
		else {
			initialize();
		}
	}

	private void showPermissionDeniedDialog() {
		new Handler(Looper.getMainLooper()).postDelayed(new PermissionDeniedTask(this), 0);
	}

	/**
	 * Requests one permission at a time, storage first. Each grant calls back into this method, so
	 * when neither is granted the flow runs: storage request, grant, phone-state request, grant,
	 * initialize.
	 */
	final void requestPermissions() {
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, storagePermissionRequest);
		}
		else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.READ_PHONE_STATE }, phoneStatePermissionRequest);
		}
		else {
			initialize();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Log2.print("MainActiviy" ,"0723 onRequestPermissionsResult() : request = " + requestCode);
		switch (requestCode) {
		case storagePermissionRequest:
			// An empty grantResults array counts as a denial, the same as a refusal.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				requestPermissions();
			}
			else {
				showPermissionDeniedDialog();
			}
			break;
		case phoneStatePermissionRequest:
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				requestPermissions();
			}
			else {
				showPermissionDeniedDialog();
			}
			break;
		}
	}

	/**
	 * Without the Korean option this is always true; with it, agreed_use.dat has to exist.
	 */
	public boolean hasAgreedToTerms() {
		boolean korean = OptionHandler.getInstance().isKorean();
		return !korean || FileFlags.fileExists(this, "agreed_use.dat");
	}

	public boolean isTermsAccepted() {
		return hasAgreedToTerms();
	}

	public void showTerms() {
		openTermsPage();
	}

	public void openTermsPage() {
		Log2.print("LOG", "openExamplesoftAgreePage()");
		
		Intent intent = new Intent(this, TermsActivity.class);

		startActivityForResult(intent, termsRequest);
	}

	public boolean isAutoTimeEnabled() {
		// From API 17 the automatic-time flag is read from Settings.Global, on older versions from
		// Settings.System. A missing value counts as 0, meaning off.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			return Settings.Global.getInt(getContentResolver(), Settings.Global.AUTO_TIME, 0) > 0;
		}
		else {
			return Settings.System.getInt(getContentResolver(), Settings.System.AUTO_TIME, 0) > 0;
		}
	}

	public boolean isAutoTimeSet() {
		return isAutoTimeEnabled();
	}

	/**
	 * Static flag that keeps a second date dialog from stacking on the first. It is cleared on
	 * return from date settings and in onDestroy.
	 */
	private static boolean dateDialogShown;

	public void showAutoTimeDialog() {
		if (!dateDialogShown) {
			dateDialogShown = true;
			new Handler(Looper.getMainLooper()).postDelayed(new AutoTimeDialogTask(this), 0);
		}
	}

	public void showAutoTimeSettings() {
		showAutoTimeDialog();
	}

	/**
	 * If the date settings screen cannot be started, the exception is swallowed and
	 * dateDialogShown stays true until onDestroy.
	 */
	public void openDateSettings() {
		try {
			startActivityForResult(new Intent(android.provider.Settings.ACTION_DATE_SETTINGS), dateSettingsRequest);
		}
		catch (Exception e) {
			// 날짜 설정 화면을 열 수 없으면 무시한다.
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Volume keys change the music stream with the system UI showing and are reported as
		// handled; every other key goes to the superclass.
		boolean result = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_DOWN:
		case KeyEvent.KEYCODE_VOLUME_UP:
			AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
			if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
				audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			} else {
				audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			}
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// On key release, ADJUST_SAME shows the volume UI without changing the level. Both
		// branches make the same call.
		boolean result = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_DOWN:
		case KeyEvent.KEYCODE_VOLUME_UP:
			AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
			if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
				audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
			} else {
				audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_SAME, AudioManager.FLAG_SHOW_UI);
			}
			break;
		default:
			result = super.onKeyUp(keyCode, event);
			break;
		}
		return result;
	}
}
