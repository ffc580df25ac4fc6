/*
 * Robolectric shadow that replaces UnityAdsModule's two video-result callbacks, so the real native
 * ones never run in tests.
 */
package com.tornevel.UnityAdsModule;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stands in for the game's native callbacks of UnityAdsModule: records each call, in order. */
@Implements(UnityAdsModule.class)
public class ShadowUnityAdsModule {

	/**
	 * The list is static and shared by every test in a run, so each test must clear it first.
	 */
	public static final List<String> calls = new ArrayList<>();

	@Implementation
	protected static void onVideoCompletedSuccess() {
		calls.add("onVideoCompletedSuccess");
	}

	@Implementation
	protected static void onVideoCancel() {
		calls.add("onVideoCancel");
	}
}
