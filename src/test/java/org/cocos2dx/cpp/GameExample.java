/*
 * Runs one play-through of the game's Android side and prints each result. It shows ad readiness
 * before and after init and the callbacks one rewarded video sends back. It then posts an
 * analytics item event and schedules a local notification, fires it at once and reads it back.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;
import android.os.Looper;

import com.firebase.Analytics.AnalyticsModule;
import com.tornevel.UnityAdsModule.ShadowUnityAdsModule;
import com.tornevel.UnityAdsModule.UnityAdsModule;
import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** The start command (see README): the game's native part, with inputs from -D properties. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowUnityAdsModule.class)
public class GameExample {

	@Test
	public void play() {
		// Sends log lines, such as the stubbed analytics event, to standard output.
		ShadowLog.stream = System.out;
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

		System.out.println("checkShowMovie: " + UnityAdsModule.checkShowMovie());
		UnityAdsModule.init(System.getProperty("gameId", "1234567"));
		// Runs the init work queued for the GL thread; the second readiness line depends on it.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("checkShowMovie: " + UnityAdsModule.checkShowMovie());
		// The finish property must name a FinishState constant exactly; any other value makes
		// valueOf throw.
		UnityAds.finishState = UnityAds.FinishState.valueOf(System.getProperty("finish", "COMPLETED"));
		UnityAdsModule.showMovie();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("the game received " + ShadowUnityAdsModule.calls);

		AnalyticsModule.postItemEvent(System.getProperty("category", "Weapon"), System.getProperty("name", "Sword"));

		// Integer.getInteger reads the system property and falls back to 1 when it is absent or
		// not a number.
		int id = Integer.getInteger("id", 1);
		LocalNotification.setLocalNotification(System.getProperty("message", "Come back!"), Integer.getInteger("seconds", 3600), id);
		var alarms = shadowOf(activity.getSystemService(AlarmManager.class));
		var alarm = alarms.peekNextScheduledAlarm();
		System.out.println("alarm at " + new java.util.Date(alarm.getTriggerAtMs()));
		alarms.fireAlarm(alarm);
		shadowOf(Looper.getMainLooper()).idle();
		Bundle shown = shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(id).extras;
		System.out.println("notification " + id + ": " + shown.get(Notification.EXTRA_TITLE) + ": " + shown.get(Notification.EXTRA_TEXT));
	}
}
