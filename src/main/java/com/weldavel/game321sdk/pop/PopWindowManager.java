/*
 * Keeps the single floating menu in a static field. showPopView builds a left-mode PopMenuView and
 * adds it at the top-left of the activity's window, and removePopView takes that same view off and
 * clears the field, so a second remove does nothing.
 */
package com.weldavel.game321sdk.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;

/**
 * Puts the floating menu on an activity's window and takes it off again.
 */
public class PopWindowManager {

	private static PopMenuView mPopMenuView;

	/** 显示悬浮菜单 **/
	public static void showPopView(Activity activity) {
		mPopMenuView = new PopMenuView(activity);
		mPopMenuView.setConfig(PopMenuView.MODE_MENU_LEFT);
		// TYPE_APPLICATION makes it an ordinary window of this activity. FLAG_NOT_FOCUSABLE leaves
		// key input to the game beneath, and TRANSLUCENT lets the menu's transparent parts show
		// the game.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
		params.gravity = Gravity.LEFT | Gravity.TOP;
		activity.getWindowManager().addView(mPopMenuView, params);
	}

	/** 移除悬浮菜单 **/
	public static void removePopView(Context context) {
		// The null check makes a remove before any show, or a repeated remove, a no-op.
		if (mPopMenuView != null) {
			((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).removeView(mPopMenuView);
			mPopMenuView = null;
		}
	}
}
