/*
 * Broadcast receiver fired by the daily event alarms: it raises a persisted notification counter,
 * picks the message for the current hour from EventAlarmSchedule.HOURS, posts the notification and
 * marks a notice as pending in GameData. The counter and notification id 9999 are shared with
 * HeartAlarmReceiver, so both update one notification whose number keeps growing until
 * NotificationHelper.clearAll deletes the stored key.
 */
package com.evvolia.bloodyisland.main.etc.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.app.util.DateUtil;
import com.engine.storage.DataStorage;
import com.app.util.HitTest;
import com.engine.play.model.data.GameData;
import com.evvolia.bloodyisland.R;
import com.evvolia.bloodyisland.main.MainActivity;

public class EventAlarmReceiver extends BroadcastReceiver {

    private final int notificationId = 9999;

    public EventAlarmReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 갯수 파악하여 처리한다.
        DataStorage store = new DataStorage(context);
        byte[] data = new byte[4];
        int cnt = 1;  // 기본 개수는 1개
        // Only a full 4-byte read counts as a stored value; e.g. a stored 2 becomes 3, while a
        // missing or short record restarts at 1.
        if (store.read("NotificationData", data, 0, 4) == 4) {
            cnt = HitTest.readInt(data, 0);
            ++cnt;
        } else {
            cnt = 1;
        }
        // The new count is saved before posting, so the next alarm continues from it.
        HitTest.writeInt(data, cnt, 0);
        store.write("NotificationData", data, 0, 4);

        int nowHour = DateUtil.getHour(System.currentTimeMillis());
        String title = context.getString(R.string.event_alarm_title);
        String msg = null;

        if (nowHour == EventAlarmSchedule.HOURS[0]) msg = context.getString(R.string.event_alarm_message1);
        else if (nowHour == EventAlarmSchedule.HOURS[1]) msg = context.getString(R.string.event_alarm_message2);
        else if (nowHour == EventAlarmSchedule.HOURS[2]) msg = context.getString(R.string.event_alarm_message3);
        else if (nowHour == EventAlarmSchedule.HOURS[3]) msg = context.getString(R.string.event_alarm_message4);

        NotificationHelper.show(context, notificationId
                , title, msg
                , R.drawable.ic_notification, cnt, MainActivity.class);
        // The notice received: the main menu shows its notice popup.
        GameData.getInstance().setNoticePending(true);
    }

}
