/*
 * Builds and posts the app's status-bar notification, and clears notifications together with the
 * stored count. show renders title and message as HTML, attaches a tap intent that opens the given
 * activity and posts under the caller's id, so a repeated id replaces the earlier notification;
 * clearAll deletes the NotificationData counter that both alarm receivers raise, so their next
 * count starts at 1.
 */
package com.evvolia.bloodyisland.main.etc.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.Html;

import com.engine.storage.DataStorage;
import com.evvolia.bloodyisland.R;

public class NotificationHelper {

    public static void show(Context context, int notificationId
            , String title, String message
            , int smallIconId, int number, Class activityToCall) {
        // 내가 만든 activity를 클릭할 경우 실행 Intent 설정
        Intent resultIntent = new Intent(context, activityToCall);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call share one PendingIntent,
        // updated in place rather than created anew.
        PendingIntent pending = PendingIntent.getActivity(context, 0, resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // 노티피케이션 빌더
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(smallIconId);

        // 스테이터스 바에 나오는 메세지
        builder.setTicker(context.getString(R.string.app_name));
        builder.setWhen(System.currentTimeMillis());

        // 상태바 드래그시 나오는 타이틀 정보
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setContentTitle(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY));
        } else {
            builder.setContentTitle(Html.fromHtml(title));
        }

        // 상태바 드래그시 나오는 상세 정보
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setContentText(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY));
        } else {
            builder.setContentText(Html.fromHtml(message));
        }

        // 알림 횟수 설정
        if (number > 1) builder.setNumber(number);

        // 알림이 왔을때 노란색 LED가 깜빡임
        builder.setLights(Color.YELLOW, 1000, 1000);

        // PendingIntent 설정
        builder.setContentIntent(pending);

        // 확인하면 자동으로 알림이 제거 되도록
        builder.setAutoCancel(true);

        builder.setPriority(NotificationCompat.PRIORITY_MAX);

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(notificationId, builder.build());
    }

    public static void clearAll(Context context) {
        // 알림 개수 초기화
        DataStorage store = new DataStorage(context);
        store.delete("NotificationData");

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // cancelAll removes every notification this app has posted, not only the given id.
        nm.cancelAll();
    }

}
