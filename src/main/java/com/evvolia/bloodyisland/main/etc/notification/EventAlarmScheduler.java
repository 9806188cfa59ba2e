/*
 * Registers four repeating daily broadcasts to EventAlarmReceiver with the system AlarmManager,
 * one per EventAlarmSchedule slot, and cancels them again. Each slot's PendingIntent uses its
 * ALARM_IDS value as request code, so startAlarms and cancelAlarms build matching PendingIntents
 * and cancel finds them; calling startAlarms again replaces each alarm instead of adding a second
 * one.
 */
package com.evvolia.bloodyisland.main.etc.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.app.util.Log2;

import java.util.Calendar;

public class EventAlarmScheduler {

    private Context context;

    public EventAlarmScheduler(Context c) {
        context = c;
    }

    /**
     * 이벤트 알람 시작.
     * 하루마다 4번의 이벤트 알람을 예약한다.
     */
    public void startAlarms() {
        // 매일 9, 12, 18, 20시 정각에 실행

        AlarmManager scheduler = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, EventAlarmReceiver.class);

        Calendar calendar = Calendar.getInstance();
        int yearToday = calendar.get(Calendar.YEAR);
        int monthToday = calendar.get(Calendar.MONTH);
        int dateToday = calendar.get(Calendar.DAY_OF_MONTH);
        int hourToday = calendar.get(Calendar.HOUR_OF_DAY);
        int minuteToday = calendar.get(Calendar.MINUTE);
        int secondToday = calendar.get(Calendar.SECOND);
        Log2.log("TEST", "today : " + yearToday + ", " + monthToday + ", " + dateToday + ", "
                + hourToday + ", " + minuteToday);

        // Adding one day also rolls month and year, e.g. 31 December gives 1 January of the next
        // year.
        calendar.add(Calendar.DATE, 1);
        int yearTomorrow = calendar.get(Calendar.YEAR);
        int monthTomorrow = calendar.get(Calendar.MONTH);
        int dateTomorrow = calendar.get(Calendar.DAY_OF_MONTH);
        Log2.log("TEST", "tomorrow : " + yearTomorrow + ", " + monthTomorrow + ", " + dateTomorrow);

        // Seconds are dropped, so at 12:00:30 the 12:00 slot still counts as not passed and is set
        // for today's 12:00.
        int nowTotalSeconds = ((hourToday * 60) + minuteToday) * 60 + 0;
        for (int i = 0; i < EventAlarmSchedule.HOURS.length; ++i) {
            // For hours 0 to 23 this yields the hour unchanged, e.g. 18 gives 1*12 + 6 = 18.
            int hour = ((EventAlarmSchedule.HOURS[i] / 12) * 12) + (EventAlarmSchedule.HOURS[i] % 12);
            int minute = EventAlarmSchedule.MINUTES[i];
            int alarmId = EventAlarmSchedule.ALARM_IDS[i];

            int y, m, d;
            int targetTotalSeconds = ((hour * 60) + minute) * 60;
            // A slot at the current minute stays today; e.g. at 19:10 (69000 s) the 9, 12 and 18
            // slots move to tomorrow while 20 (72000 s) stays today.
            if (nowTotalSeconds > targetTotalSeconds) {
                // 새로운 시분초가 현재 시분초보다 작다면
                // 설정한 시간이 이미 지났으므로
                // 설정된 시간은 다음날의 같은 시각으로 예약한다
                y = yearTomorrow;
                m = monthTomorrow;
                d = dateTomorrow;
            } else {
                y = yearToday;
                m = monthToday;
                d = dateToday;
            }
            // The slot id as request code keeps the four PendingIntents distinct, since the intent
            // is the same for all.
            PendingIntent pi = PendingIntent.getBroadcast(context, alarmId, intent, 0);
            // The date, hour and minute are set here and the seconds are cleared; the calendar
            // was moved to tomorrow above.
            calendar.set(y, m, d, hour, minute);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            // RTC_WAKEUP wakes the device at each slot, and 86,400,000 ms repeats the alarm every
            // 24 hours.
            scheduler.setRepeating(AlarmManager.RTC_WAKEUP,
                    calendar.getTimeInMillis(),
                    1000 * 60 * 60 * 24,   // 알람이 울리는 시간(24시간 이므로 하루)
                    pi);
        }

        Log2.log("TEST", "startAlarm() end");
    }

    public void cancelAlarms() {
        Intent intent = new Intent(context, EventAlarmReceiver.class);
        for (int i = 0; i < EventAlarmSchedule.ALARM_IDS.length; ++i) {
            PendingIntent pi = PendingIntent.getBroadcast(context, EventAlarmSchedule.ALARM_IDS[i], intent, 0);
            AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarm.cancel(pi);
        }
    }

}
