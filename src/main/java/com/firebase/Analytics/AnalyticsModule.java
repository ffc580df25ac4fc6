/*
 * Sends in-game item events to Firebase Analytics through one static instance. init stores the
 * activity and fetches that instance, so it must run before postItemEvent uses it.
 */
package com.firebase.Analytics;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AnalyticsModule {
	
	private static Cocos2dxActivity _main;
	private static FirebaseAnalytics _Analytics;
	
	public static void init(Cocos2dxActivity main) {
		_main = main;
		_Analytics = FirebaseAnalytics.getInstance(_main);
	}
	
	public static void postItemEvent(String Category, String Name) {
		Log.d("Main", "AnalyticsModule::postItemEvent Category:[" + Category + "] Name:[" + Name + "]");
		Bundle bundle = new Bundle();
	    bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, Category);
	    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, Name);
	    // Each item is recorded as a spend-virtual-currency event that carries the category and
	    // name.
	    _Analytics.logEvent(FirebaseAnalytics.Event.SPEND_VIRTUAL_CURRENCY, bundle);		
	}
			
}
