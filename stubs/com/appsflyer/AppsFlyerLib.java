/*
 * Stand-in for the AppsFlyer SDK, an ad-attribution service that is not rebuilt here. It has only
 * the static members that appsflyer/AppsFlyer calls, sends nothing out and writes to the log what
 * it would send.
 */
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

public class AppsFlyerLib {

	private static final String TAG = "AppsFlyerLib";

	private static String mKey;

	public static void setAppsFlyerKey(String key) {
		mKey = key;
	}

	public static void sendTracking(Context context) {
		// This stub only logs the key and uid. The real AppsFlyer SDK sends a tracking request to
		// its servers.
		Log.d(TAG, "sendTracking key=" + mKey + " uid=" + getAppsFlyerUID(context));
	}

	/** This install's id: made on the first call, then kept. */
	public static String getAppsFlyerUID(Context context) {
		SharedPreferences sp = context.getSharedPreferences("appsflyer", Context.MODE_PRIVATE);
		String uid = sp.getString("uid", null);
		if (uid == null) {
			uid = UUID.randomUUID().toString();
			sp.edit().putString("uid", uid).apply();
		}
		return uid;
	}

	public static void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
		Log.d(TAG, "trackEvent key=" + mKey + " event=" + eventName + " values=" + eventValues);
	}
}
