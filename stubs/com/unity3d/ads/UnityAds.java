// Stand-in for the Unity Ads service, which no registry here serves: initialize makes it ready,
// and show plays no video but ends it as finishState says.
package com.unity3d.ads;

import android.app.Activity;

public final class UnityAds {

	public enum FinishState { COMPLETED, SKIPPED, ERROR }

	public enum UnityAdsError {}

	/** How the next video ends; the example and the tests set it. */
	public static FinishState finishState = FinishState.COMPLETED;

	public static IUnityAdsListener listener;

	public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener) {
		listener = adsListener;
	}

	public static boolean isReady(String placementId) {
		return listener != null;
	}

	public static void show(Activity activity, String placementId) {
		// Calls both callbacks at once, unlike real Unity Ads, which calls them as an ad plays.
		listener.onUnityAdsStart(placementId);
		listener.onUnityAdsFinish(placementId, finishState);
	}
}
