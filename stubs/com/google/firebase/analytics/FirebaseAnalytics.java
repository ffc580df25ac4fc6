// Stand-in for the Firebase Analytics service, which no registry here serves: it logs each event.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {

	private static final FirebaseAnalytics sInstance = new FirebaseAnalytics();

	public static final class Param {
		public static final String ITEM_CATEGORY = "item_category";
		public static final String ITEM_NAME = "item_name";
	}

	public static final class Event {
		public static final String SPEND_VIRTUAL_CURRENCY = "spend_virtual_currency";
	}

	public static FirebaseAnalytics getInstance(Context context) {
		return sInstance;
	}

	public void logEvent(String name, Bundle params) {
		// Only writes a log line, whereas real Firebase Analytics records the event for upload.
		Log.i("FirebaseAnalytics", "logEvent " + name + " " + params);
	}
}
