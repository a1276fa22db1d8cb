/*
 * Reads the SDK settings from the application's manifest meta-data, with each getter fetching one
 * fixed key through getMetaData. All getters except getAppsFlyerKey turn the stored value into
 * text with toString, while getAppsFlyerKey returns the raw Object. A missing package, a missing
 * meta-data bundle or an absent key all give null rather than an exception.
 */
package com.weldavel.game321sdk.tools;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 配置文件: the SDK's config, kept as meta-data of the application in AndroidManifest.xml.
 * An unset key gives null.
 */
public class NGameDefinition {

	private static final String NGAME_APPID = "NGAME_APPID";
	private static final String NGAME_TOPUP_URL = "NGAME_TOPUP_URL";
	private static final String NGAME_FACEBOOK_FANS = "NGAME_FACEBOOK_FANS";
	private static final String NGAME_BAHAMUT = "NGAME_BAHAMUT";
	private static final String NGAME_FORUM = "NGAME_FORUM";
	private static final String APPSFLYER_KEY = "APPSFLYER_KEY";

	/** aapt stores a numeric value as an Integer, so the value comes back as it was stored. **/
	private static Object getMetaData(Context context, String key) {
		try {
			// The bundle is fetched again on every call and nothing is cached. A change to the
			// package's meta-data therefore shows on the next read.
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// metaData is null when the manifest declares no meta-data at all, so that case is
			// checked before get.
			return info.metaData == null ? null : info.metaData.get(key);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	private static String getString(Context context, String key) {
		Object value = getMetaData(context, key);
		// Example: a meta-data value 10001 stored as an Integer comes back as the string "10001".
		return value == null ? null : value.toString();
	}

	public static String getNGameAppID(Context context) {
		return getString(context, NGAME_APPID);
	}

	/** 充值页面地址 **/
	public static String getNGameTopupUrl(Context context) {
		return getString(context, NGAME_TOPUP_URL);
	}

	public static String getNGameFacebookFans(Context context) {
		return getString(context, NGAME_FACEBOOK_FANS);
	}

	public static String getNGameBahamut(Context context) {
		return getString(context, NGAME_BAHAMUT);
	}

	public static String getNGameForum(Context context) {
		return getString(context, NGAME_FORUM);
	}

	public static Object getAppsFlyerKey(Context context) {
		return getMetaData(context, APPSFLYER_KEY);
	}
}
