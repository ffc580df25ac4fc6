/*
 * Schedules and cancels one-shot local notifications as AlarmManager broadcasts to
 * LocalNotificationReceiver. Each notification is keyed by an integer id that becomes the
 * PendingIntent request code, so scheduling an id again replaces any alarm already set for it. On
 * API 26 and later, setLocalNotificationChannelId registers a high-importance notification
 * channel.
 */
package org.cocos2dx.cpp;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import java.util.Calendar;

import bramelin.underella.R;

import org.cocos2dx.lib.Cocos2dxActivity;

public class LocalNotification {

	public static void setLocalNotificationChannelId(Context context) {
		Log.d("LocalNotification", "setLocalNotificationChannelId");

		//for api>=26
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			String channelId = context.getString(R.string.notif_channel_id);
			CharSequence name = context.getString(R.string.app_name);
			int importance=NotificationManager.IMPORTANCE_HIGH;

			NotificationChannel channel = new NotificationChannel(channelId, name, importance);
			NotificationManager notificationManager = context.getSystemService(NotificationManager.class);

			notificationManager.createNotificationChannel(channel);
		}
	}

	public static void setLocalNotification(String message, int intervalSec,int id) {
		Log.d("LocalNotification", "setLocalNotification message=[" + message + "] interval=[" + intervalSec +"] tag=["+ id +"]");
		// Cancelling first clears any pending alarm for this id before the new one is registered.
		cancelLocalNotification(id);

		PendingIntent pendingIntent = getPendingIntent(message, id);
		Calendar calendar = Calendar.getInstance();

		calendar.setTimeInMillis(System.currentTimeMillis());
		// The fire time is the current wall-clock time plus intervalSec. For example, 3600 sets
		// the alarm one hour ahead, and RTC_WAKEUP lets it wake the device.
		calendar.add(Calendar.SECOND, intervalSec);

		Context context = Cocos2dxActivity.getContext();
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);


		// API 23 and later uses the exact alarm that is allowed while idle, so Doze does not defer
		// it. API 19 to 22 uses setExact, because plain set may be batched on those versions.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			Log.d("LocalNotification", "setExactAndAllowWhileIdle");
			alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
		}else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Log.d("LocalNotification", "setExact");
			alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
		}else{
			Log.d("LocalNotification", "set");
			alarmManager.set(AlarmManager.RTC_WAKEUP,calendar.getTimeInMillis(),pendingIntent);
		}
	}

	public static void cancelLocalNotification(int id) {
		Log.d("LocalNotification", "cancelLocalNotification tag=[" + id + "]");
		Context context = Cocos2dxActivity.getContext();

		// A null message still matches the scheduled alarm, because PendingIntent matching
		// compares the target component and request code but not the extras.
		PendingIntent pendingIntent = getPendingIntent(null, id);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(pendingIntent);
	}

	private static PendingIntent getPendingIntent(String message, int id) {
		Context context = Cocos2dxActivity.getContext();

		Intent intent = new Intent(context.getApplicationContext(), LocalNotificationReceiver.class);
		intent.putExtra("notification_id", id);
		intent.putExtra("message", message);

		return PendingIntent.getBroadcast(
				context,
				id,		//内部で直接フィルタリングやっているわけではないから、IDに被りはダメ。IDの設定には気をつけること [IDによってPendingIntentも毎回ユニークである必要がある]
				intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
	}

	public static void cancelLocalNotificationAll() {
		//何もしない
	}
}
