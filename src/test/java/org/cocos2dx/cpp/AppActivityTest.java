/*
 * Robolectric tests of the game's Android glue. Each test first runs AppActivity through its full
 * create cycle. Local notifications are driven through the shadow alarm and notification managers,
 * analytics through the stub's log, and rewarded videos through the UnityAds stub and the
 * recording shadow. Work posted to the main looper, which stands in for the GL thread and delivers
 * alarm broadcasts, only runs when a test idles it.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Looper;

import bramelin.underella.R;

import com.firebase.Analytics.AnalyticsModule;
import com.tornevel.UnityAdsModule.ShadowUnityAdsModule;
import com.tornevel.UnityAdsModule.UnityAdsModule;
import com.unity3d.ads.UnityAds;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowUnityAdsModule.class)
public class AppActivityTest {

	private AppActivity activity;
	private ShadowAlarmManager alarms;

	@Before
	public void setUp() {
		// Both of these are static and outlive a test, so they are reset before the activity is
		// built; a leftover listener would make ads look ready before init.
		ShadowUnityAdsModule.calls.clear();
		UnityAds.listener = null;
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		alarms = shadowOf(activity.getSystemService(AlarmManager.class));
	}

	/**
	 * Expects exactly one pending alarm and fires it. It then idles the main looper so the alarm's
	 * broadcast is handled before the notification posted under id is read.
	 */
	private Notification fireTheOnlyAlarm(int id) {
		assertEquals(1, alarms.getScheduledAlarms().size());
		alarms.fireAlarm(alarms.peekNextScheduledAlarm());
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(id);
	}

	@Test
	public void startingTheGameCreatesTheChannel() {
		NotificationChannel channel = activity.getSystemService(NotificationManager.class)
				.getNotificationChannel(activity.getString(R.string.notif_channel_id));
		assertEquals(activity.getString(R.string.app_name), channel.getName());
		assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
	}

	// Local notifications

	@Test
	public void aDueAlarmShowsTheMessageUnderItsId() {
		// This is taken before scheduling: 3600 s is 3,600,000 ms, and the 5000 ms tolerance below
		// absorbs the time between this line and the call.
		long due = System.currentTimeMillis() + 3600_000;
		LocalNotification.setLocalNotification("Come back", 3600, 7);
		ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		assertEquals(ShadowAlarmManager.WINDOW_EXACT, alarm.getWindowLengthMs());
		assertTrue(Math.abs(alarm.getTriggerAtMs() - due) < 5000);

		Notification notification = fireTheOnlyAlarm(7);
		assertEquals(activity.getString(R.string.notif_channel_id), notification.getChannelId());
		assertEquals(activity.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Come back", notification.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(AppActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void theSameIdAgainLeavesOneAlarmWithTheNewMessage() {
		LocalNotification.setLocalNotification("first", 60, 3);
		// Both calls use id 3, so the second must replace the first alarm: one alarm remains, and
		// it carries "second".
		LocalNotification.setLocalNotification("second", 120, 3);
		assertEquals("second", fireTheOnlyAlarm(3).extras.getString(Notification.EXTRA_TEXT));
	}

	@Test
	public void cancelRemovesOnlyThatIdsAlarm() {
		LocalNotification.setLocalNotification("one", 60, 1);
		LocalNotification.setLocalNotification("two", 60, 2);
		LocalNotification.cancelLocalNotification(1);
		// Id 99 was never scheduled, so cancelling it must change nothing and not throw.
		LocalNotification.cancelLocalNotification(99);
		assertEquals("two", fireTheOnlyAlarm(2).extras.getString(Notification.EXTRA_TEXT));
	}

	// Analytics

	@Test
	public void anItemEventReachesTheAnalyticsService() {
		AnalyticsModule.postItemEvent("Weapon", "Sword");
		String line = ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg;
		assertTrue(line, line.contains("spend_virtual_currency"));
		assertTrue(line, line.contains("item_category=Weapon"));
		assertTrue(line, line.contains("item_name=Sword"));
	}

	// Rewarded videos

	@Test
	public void initStartsTheAdServiceOnTheGLThread() {
		UnityAdsModule.init("1234567");
		// Init's work is queued for the GL thread, so the module is not ready until the main
		// looper runs it.
		assertFalse(UnityAdsModule.checkShowMovie());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(UnityAdsModule.checkShowMovie());
	}

	@Test
	public void eachEndOfTheVideoReachesTheGame() {
		UnityAdsModule.init("1234567");
		// The values run COMPLETED, SKIPPED, ERROR; only COMPLETED maps to success, and the other
		// two both report a cancel.
		for (UnityAds.FinishState state : UnityAds.FinishState.values()) {
			UnityAds.finishState = state;
			UnityAdsModule.showMovie();
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(Arrays.asList("onVideoCompletedSuccess", "onVideoCancel", "onVideoCancel"),
				ShadowUnityAdsModule.calls);
	}

	@Test
	public void showMovieBeforeInitShowsNothing() {
		UnityAdsModule.showMovie();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowUnityAdsModule.calls.isEmpty());
	}
}
