// Stand-in for the support library's notification builder under its shrunk name; each member hands
// on to android.support.v4.app.NotificationCompat.Builder (support-compat).
package android.support.a.a;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

/**
 * Notification builder, the members NotificationHelper calls.
 */
public class bn {
	private final NotificationCompat.Builder builder;

	public bn(Context context) {
		builder = new NotificationCompat.Builder(context);
	}

	/** Small icon. */
	public void a(int icon) {
		builder.setSmallIcon(icon);
	}

	/** Status bar ticker text. */
	public void c(CharSequence text) {
		builder.setTicker(text);
	}

	/** Time shown with the notification. */
	public void a(long when) {
		builder.setWhen(when);
	}

	/** Title. */
	public void a(CharSequence title) {
		builder.setContentTitle(title);
	}

	/** Text under the title. */
	public void b(CharSequence text) {
		builder.setContentText(text);
	}

	/** Count shown with the notification. */
	public void b(int number) {
		builder.setNumber(number);
	}

	/** LED colour and on/off times in ms. */
	public void a(int argb, int onMs, int offMs) {
		builder.setLights(argb, onMs, offMs);
	}

	/** Intent sent on a tap. */
	public void a(PendingIntent intent) {
		builder.setContentIntent(intent);
	}

	/** Whether a tap removes the notification. */
	public void b(boolean autoCancel) {
		builder.setAutoCancel(autoCancel);
	}

	public void d(int priority) {
		builder.setPriority(priority);
	}

	public Notification a() {
		return builder.build();
	}
}
