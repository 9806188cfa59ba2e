package com.evvolia.bloodyisland.main.etc.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import com.engine.play.model.data.GameData;
import com.engine.storage.DataStorage;
import com.evvolia.bloodyisland.R;
import com.game.logic.model.data.mail.MailHandler;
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

	/** Moves the default time zone so that the local time now is hour:30. */
	private static void setLocalHour(int hour) {
		long day = 24 * 3600000L;
		long offset = Math.floorMod((hour * 60 + 30) * 60000L - System.currentTimeMillis(), day);
		TimeZone.setDefault(new SimpleTimeZone((int) offset, "test"));
	}

	@After
	public void restoreTimeZone() {
		TimeZone.setDefault(null);
	}

	@Test
	public void eventRewardMailsComeOncePerSlotHourUntilTheDayReset() {
		MailHandler mails = GameData.getInstance().getMailHandler();
		mails.reset();
		EventAlarmSchedule schedule = new EventAlarmSchedule();
		schedule.resetAll();

		setLocalHour(11);
		schedule.checkAndSchedule();
		assertEquals(0, mails.getMailCount());

		setLocalHour(12);
		schedule.checkAndSchedule();
		new EventAlarmSchedule().checkAndSchedule();
		assertEquals(3, mails.getMailCount());
		assertEquals(3, mails.getMail(0).getRewardType());
		assertEquals(1000, mails.getMail(0).getRewardCount());

		schedule.resetAll();
		schedule.checkAndSchedule();
		assertEquals(6, mails.getMailCount());
	}

	@Test
	public void notificationShowsTitleAndMessageAndClearAllRemovesIt() {
		Context context = RuntimeEnvironment.getApplication();
		NotificationHelper.show(context, 9999, context.getString(R.string.event_alarm_title),
				context.getString(R.string.event_alarm_message2), R.drawable.ic_notification, 2, Activity.class);

		ShadowNotificationManager nm = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
		Notification n = nm.getNotification(9999);
		assertEquals(context.getString(R.string.event_alarm_title), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(context.getString(R.string.event_alarm_message2), n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(2, n.number);

		DataStorage store = new DataStorage(context);
		store.write("NotificationData", new byte[4], 0, 4);
		NotificationHelper.clearAll(context);
		assertNull(nm.getNotification(9999));
		assertFalse(store.getFile("NotificationData").exists());
	}

	@Test
	public void dailyAlarmShowsTheMessageOfItsHour() {
		Context context = RuntimeEnvironment.getApplication();
		setLocalHour(18);
		new EventAlarmReceiver().onReceive(context, new Intent());

		Notification n = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(9999);
		assertEquals(context.getString(R.string.event_alarm_message3), n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertTrue(GameData.getInstance().isNoticePending()); // the main menu's notice popup is due
	}
}
