/*
 * Broadcast receiver for the one-shot heart alarm: it raises the persisted count under the storage
 * key shared with EventAlarmReceiver and posts the fixed heart message through NotificationHelper.
 * Sharing notification id 9999 means heart and event notices replace each other, with the number
 * showing how many arrived.
 */
package com.evvolia.bloodyisland.main.etc.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.engine.storage.DataStorage;
import com.app.util.HitTest;
import com.evvolia.bloodyisland.R;
import com.evvolia.bloodyisland.main.MainActivity;

public class HeartAlarmReceiver extends BroadcastReceiver {

    private final int notificationId = 9999;

    public HeartAlarmReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 갯수 파악하여 처리한다.
        DataStorage store = new DataStorage(context);
        byte[] data = new byte[4];
        int cnt = 1;  // 기본 개수는 1개
        // A missing or short record restarts the count at 1.
        if (store.read("NotificationData", data, 0, 4) == 4) {
            cnt = HitTest.readInt(data, 0);
            ++cnt;
        } else {
            cnt = 1;
        }
        HitTest.writeInt(data, cnt, 0);
        store.write("NotificationData", data, 0, 4);

        String title = context.getString(R.string.heart_alarm_title);
        String msg = context.getString(R.string.heart_alarm_message);

        NotificationHelper.show(context, notificationId,
                title, msg,
                R.drawable.ic_notification, cnt, MainActivity.class);
    }

}
