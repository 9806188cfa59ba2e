/*
 * A count of open requests drives the LoadingDialog: two startProgress calls open two, each
 * stopProgress closes one, and the dialog stays visible until the last is closed. Every check runs
 * refresh and then the main looper before reading the dialog, and reset clears the static state
 * before and after the test.
 */
package com.app.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ProgressBarManagerTest {

	@After
	public void tearDown() {
		ProgressBarManager.reset();
	}

	@Test
	public void spinnerShowsWhileARequestIsOpenAndHidesAfterTheLast() {
		ProgressBarManager.reset(); // no loading left open by another test
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ProgressBarManager.init(activity);
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		ProgressBarManager bar = ProgressBarManager.getInstance();

		bar.startProgress();
		bar.startProgress();
		bar.refresh();
		ShadowLooper.idleMainLooper();
		assertTrue(LoadingDialog.dialog.isShowing());

		bar.stopProgress();
		bar.refresh();
		ShadowLooper.idleMainLooper();
		assertTrue(LoadingDialog.dialog.isShowing());

		// The second stop brings the count to zero, so the dialog hides.
		bar.stopProgress();
		bar.refresh();
		ShadowLooper.idleMainLooper();
		assertFalse(LoadingDialog.dialog.isShowing());
	}
}
