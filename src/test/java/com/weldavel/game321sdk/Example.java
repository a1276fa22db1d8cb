/*
 * Walks through a game's use of the SDK on a Robolectric activity. It starts AppsFlyer tracking
 * and prints what the stub logged, then registers user info and shows the floating menu. Next it
 * finds the menu among the window's views and prints its visible button labels. Last it opens
 * TopupParamActivity with the package's launch intent and prints the values its form was filled
 * with.
 */
package com.weldavel.game321sdk;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.weldavel.game321sdk.appsflyer.AppsFlyer;
import com.weldavel.game321sdk.pop.PopMenuView;
import com.weldavel.game321sdk.pop.PopWindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The start, with Robolectric as the Android host: does what a game does with this SDK and prints
 * what shows. Run: mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

	@Test
	public void run() {
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		AppsFlyer.initAppsFlyer(game);
		// The AppsFlyer stub only logs, so the ShadowLog entries under its tag are the record of
		// what initialisation sent.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppsFlyerLib")) {
			System.out.println("AppsFlyer: " + item.msg);
		}
		PopMenuView.setRechargeUserInfo("53865", "ngames", "1", "demo_user", "token", "10001");
		PopWindowManager.showPopView(game);
		// Shadow.extract exposes Robolectric's list of views added to this window. The menu is
		// found there because showPopView returns no handle to it.
		ShadowWindowManagerImpl windowManager = Shadow.extract(game.getWindowManager());
		for (View view : windowManager.getViews()) {
			if (view instanceof PopMenuView) {
				System.out.print("Floating menu:");
				printButtons((ViewGroup) view);
				System.out.println();
			}
		}

		Intent launch = game.getPackageManager().getLaunchIntentForPackage(game.getPackageName());
		TopupParamActivity topup = Robolectric.buildActivity(TopupParamActivity.class, launch).setup().get();
		// Fields are read straight after setup, so these are the values the activity filled in
		// itself, before any edit.
		System.out.println("Top-up form: appid=" + topup.edt_topup_param_appid.getText()
				+ ", userid=" + topup.edt_topup_param_userid.getText()
				+ ", sid=" + topup.edt_topup_param_sid.getText()
				+ ", username=" + topup.edt_topup_param_username.getText()
				+ ", usertype=" + topup.spinner_topup_param_usertype.getSelectedItem());
	}

	private static void printButtons(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			// Only visible buttons print, so those hidden by a stored flag or the account type are
			// left out. Nested groups are walked recursively, because the buttons sit inside the
			// menu's column rather than directly in it.
			if (child instanceof Button && child.getVisibility() == View.VISIBLE) {
				System.out.print(" [" + ((Button) child).getText() + "]");
			} else if (child instanceof ViewGroup) {
				printButtons((ViewGroup) child);
			}
		}
	}
}
