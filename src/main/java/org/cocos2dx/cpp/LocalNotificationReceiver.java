/*
 * Turns a fired alarm's broadcast into a visible notification. It reads the id and message extras,
 * titles the notification with the app name and makes a tap reopen AppActivity. It posts under
 * that same id, so a later notification with the id replaces it.
 */
package org.cocos2dx.cpp;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import bramelin.underella.R;

public class LocalNotificationReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		int id = intent.getIntExtra("notification_id", 0);
		String message = intent.getStringExtra("message");

		Intent activityIntent = new Intent(context, AppActivity.class);
		// Using the id as the request code keeps one PendingIntent per id, and FLAG_UPDATE_CURRENT
		// refreshes an existing one instead of making another.
		PendingIntent contentIntent = PendingIntent.getActivity(context, id, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// From Android O on, a notification needs a channel, and this id must match the
			// channel created at start.
			builder = new Notification.Builder(context, context.getString(R.string.notif_channel_id));
		}else{
			builder = new Notification.Builder(context);
		}
		builder.setContentTitle(context.getString(R.string.app_name))
				.setContentText(message)
				.setSmallIcon(R.drawable.icon)
				.setAutoCancel(true)
				.setContentIntent(contentIntent);

		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(id, builder.build());
	}
}
