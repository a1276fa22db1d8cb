package com.weldavel.game321sdk.appsflyer;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.weldavel.game321sdk.tools.NGameDefinition;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyer {
	public static void initAppsFlyer(Context mContext) {
		// The key must be set before sendTracking; toString throws if getAppsFlyerKey returns
		// null.
		AppsFlyerLib.setAppsFlyerKey(NGameDefinition.getAppsFlyerKey(mContext).toString());
		AppsFlyerLib.sendTracking(mContext);
	}
	
	/**
	 *
	 * @param mContext 上下文
	 * @param v 等级，传入需要的值或者动态调用传入值
	 */
	public static void AFLevelEvent(Context mContext, String v)
	{
		Map<String, Object> eventValue = new HashMap<String, Object>();
		eventValue.put("af_level", v);
		// af_content_id carries this device's AppsFlyer UID, the same value AFLoginEvent sends.
		eventValue.put("af_content_id", AppsFlyerLib.getAppsFlyerUID(mContext));
		AppsFlyerLib.trackEvent(mContext, "af_level_achieved", eventValue);
	}
	
	/**
	 * 需在登陆成功后加入此事件
	 * @param mContext 上下文
	 */
	public static void AFLoginEvent(Context mContext)
	{
		Map<String, Object> eventValue = new HashMap<String, Object>();
		eventValue.put("af_content_id", AppsFlyerLib.getAppsFlyerUID(mContext));

		AppsFlyerLib.trackEvent(mContext, "af_login", eventValue);
	}
	
}
