/*
 * Schedules or cancels one delayed broadcast to HeartAlarmReceiver. The PendingIntent is built
 * once in the constructor with request code 0, so each setAlarmAfter replaces the pending alarm
 * and cancel removes it.
 */
package com.evvolia.bloodyisland.main.etc.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class HeartAlarmScheduler {

    private Context context;
    private PendingIntent pi;

    public HeartAlarmScheduler(Context c) {
        this.context = c;
        pi = PendingIntent.getBroadcast(context, 0, new Intent(context, HeartAlarmReceiver.class), 0);
    }

    public void setAlarmAfter(int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.SECOND, second);
        long triggerTime = calendar.getTimeInMillis();

        AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        // RTC does not wake the device; delivery waits until it is awake after the trigger time.
        am.set(AlarmManager.RTC, triggerTime, pi);
    }

    public void cancel() {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pi);
    }

}
