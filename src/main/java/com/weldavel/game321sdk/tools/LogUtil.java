/*
 * Passes debug messages straight to Android's Log.d under the caller's tag.
 */
package com.weldavel.game321sdk.tools;

import android.util.Log;

public class LogUtil {

	/** 输出调试日志 **/
	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
