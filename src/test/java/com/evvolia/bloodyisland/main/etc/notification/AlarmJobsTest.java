/*
 * Checks the daily event alarm by moving the default time zone so that local time is 18:30 and
 * then invoking EventAlarmReceiver directly. The receiver is expected to post notification 9999
 * with that hour's message and to mark the game's notice as pending, and
 * NotificationHelper.clearAll must remove the notification. Teardown restores the default zone.
 */
package com.evvolia.bloodyisland.main.etc.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import com.engine.play.model.data.GameData;
import com.evvolia.bloodyisland.R;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlarmJobsTest {

	@After
	public void restoreTimeZone() {
		// Passing null resets the default zone to the system's own, undoing the zone set in the
		// test.
		TimeZone.setDefault(null);
	}

	@Test
	public void dailyAlarmShowsTheMessageOfItsHourUntilTheGameStarts() {
		Context context = RuntimeEnvironment.getApplication();
		// floorMod keeps the offset within one day. For example, at a moment exactly on a UTC
		// midnight the offset is 66,600,000 ms (18.5 hours), so local time reads 18:30.
		long offset = Math.floorMod((18 * 60 + 30) * 60000L - System.currentTimeMillis(), 24 * 3600000L);
		TimeZone.setDefault(new SimpleTimeZone((int) offset, "test")); // the local time is 18:30
		new EventAlarmReceiver().onReceive(context, new Intent());

		ShadowNotificationManager nm = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
		// The receiver posts its notification under id 9999.
		Notification n = nm.getNotification(9999);
		assertEquals(context.getString(R.string.event_alarm_title), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(context.getString(R.string.event_alarm_message3), n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertTrue(GameData.getInstance().isNoticePending()); // the main menu's notice popup is due
		NotificationHelper.clearAll(context); // as the game's start does
		assertNull(nm.getNotification(9999));
	}
}
