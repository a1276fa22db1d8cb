/*
 * Wraps the AppsFlyer library. initAppsFlyer sets the developer key from the SDK configuration and
 * starts tracking, and the two event helpers send named in-app events tagged with the device's
 * AppsFlyer id.
 */
package com.weldavel.game321sdk.appsflyer;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.weldavel.game321sdk.tools.NGameDefinition;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyer {
	public static void initAppsFlyer(Context context) {
		// The key must be set before sendTracking, which reports under that key.
		AppsFlyerLib.setAppsFlyerKey(NGameDefinition.getAppsFlyerKey(context).toString());
		AppsFlyerLib.sendTracking(context);
	}
	
	/**
	 *
	 * @param context 上下文
	 * @param level 等级，传入需要的值或者动态调用传入值
	 */
	public static void AFLevelEvent(Context context, String level)
	{
		Map<String, Object> eventValue = new HashMap<String, Object>();
		eventValue.put("af_level", level);
		// af_content_id carries the AppsFlyer UID, so each event is tied to the device's AppsFlyer
		// id.
		eventValue.put("af_content_id", AppsFlyerLib.getAppsFlyerUID(context));
		AppsFlyerLib.trackEvent(context, "af_level_achieved", eventValue);
	}
	
	/**
	 * 需在登陆成功后加入此事件
	 * @param context 上下文
	 */
	public static void AFLoginEvent(Context context)
	{
		Map<String, Object> eventValue = new HashMap<String, Object>();
		eventValue.put("af_content_id", AppsFlyerLib.getAppsFlyerUID(context));

		AppsFlyerLib.trackEvent(context, "af_login", eventValue);
	}
	
}
