/*
 * The game's launch activity. After the engine's own setup, it hands itself to the analytics and
 * rewarded-ad modules and creates the local-notification channel.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;

import com.firebase.Analytics.AnalyticsModule;
import com.tornevel.UnityAdsModule.UnityAdsModule;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AnalyticsModule.init(this);
		UnityAdsModule.setMainActivity(this);
		LocalNotification.setLocalNotificationChannelId(this);
	}
}
