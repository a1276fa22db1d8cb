/*
 * Lazily builds one process-wide wrapper around the SDK's private preferences file and reads the
 * menu visibility flags from it. Each getter reads its key live, so a flag written elsewhere shows
 * on the next call. An absent key reads as true, so every button shows until something stores
 * false for it.
 */
package com.weldavel.game321sdk.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's SharedPreferences. The menu flags are true while unset.
 */
public class SPTools {

	private static final String SP_NAME = "com_weldavel_game321sdk";
	private static final String SHOW_RECHARGE = "isShowRecharge";
	private static final String SHOW_FACEBOOK = "isShowFacebook";
	private static final String SHOW_BAHAMUT = "isShowBahamut";
	private static final String SHOW_FORUM = "isShowForum";

	private static SPTools mInstance;

	private final SharedPreferences mSharedPreferences;

	private SPTools(Context context) {
		// Keeping the application context, not the caller's, stops the static instance from
		// holding an activity alive.
		mSharedPreferences = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * synchronized so that two threads arriving first cannot build two instances. After the first
	 * call the context argument is ignored.
	 */
	public static synchronized SPTools getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new SPTools(context);
		}
		return mInstance;
	}

	public boolean isShowRecharge() {
		return mSharedPreferences.getBoolean(SHOW_RECHARGE, true);
	}

	public boolean isShowFacebook() {
		return mSharedPreferences.getBoolean(SHOW_FACEBOOK, true);
	}

	public boolean isShowBahamut() {
		return mSharedPreferences.getBoolean(SHOW_BAHAMUT, true);
	}

	public boolean isShowForum() {
		return mSharedPreferences.getBoolean(SHOW_FORUM, true);
	}
}
