/*
 * Tests the floating menu on a Robolectric activity: its layout in left and right mode, which
 * buttons show for each account type and stored flag, where each button leads, and how the hide
 * confirmation removes it. PopMenuView keeps static account type, callback and user info, so setUp
 * resets them before each test. shownMenu finds the menu through the window's shadow. click idles
 * the main looper so that posted work has finished before any check.
 */
package com.weldavel.game321sdk.pop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.weldavel.game321sdk.R;
import com.weldavel.game321sdk.SelectBindActivity;
import com.weldavel.game321sdk.tools.SPTools;
import com.weldavel.game321sdk.view.RechargeDialog;
import com.weldavel.game321sdk.view.SupportView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PopMenuViewTest {

	private Activity activity;

	@Before
	public void setUp() throws Exception {
		// Static state outlives each test's application: start every test from a fresh one.
		Field instance = SPTools.class.getDeclaredField("mInstance");
		instance.setAccessible(true);
		instance.set(null, null);
		// Account type "0" is the one that shows the bind button, which the first test expects.
		PopMenuView.mAccountType = "0";
		PopMenuView.setNGamesMenuCallBack(null);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private PopMenuView shownMenu() {
		ShadowWindowManagerImpl windowManager = Shadow.extract(activity.getWindowManager());
		// Returning null means no menu is on the window, and the hide test relies on that to see
		// removal.
		for (View view : windowManager.getViews()) {
			if (view instanceof PopMenuView) {
				return (PopMenuView) view;
			}
		}
		return null;
	}

	private PopMenuView menu(int mode) {
		// A menu built here is never added to a window, so these tests check its layout and
		// handlers without the window manager.
		PopMenuView menu = new PopMenuView(activity);
		menu.setConfig(mode);
		return menu;
	}

	private static void click(PopMenuView menu, int id) {
		menu.findViewById(id).performClick();
		// Idling lets handlers posted by the click, such as starting an activity or showing a
		// dialog, run before the test looks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Intent nextStarted() {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void showPopViewPutsLeftMenuOnWindowWithFillerAfterButtons() {
		PopWindowManager.showPopView(activity);

		PopMenuView menu = shownMenu();
		// Left mode has two children: the button column first and an empty filler group second.
		assertEquals(2, menu.getChildCount());
		assertEquals(menu.getChildAt(0), menu.findViewById(R.id.pop_menu_bind_btn).getParent());
		assertEquals(0, ((ViewGroup) menu.getChildAt(1)).getChildCount());
		for (int id : new int[] {R.id.pop_menu_bind_btn, R.id.pop_menu_recharge_btn, R.id.pop_menu_bbs_btn,
				R.id.pop_menu_bahamut_btn, R.id.pop_menu_forum_btn, R.id.pop_menu_support_btn, R.id.pop_menu_hide_btn}) {
			assertEquals(View.VISIBLE, menu.findViewById(id).getVisibility());
		}
	}

	@Test
	public void rightMenuPutsFillerBeforeButtonsAndHidesBindForOtherAccountTypes() {
		// Set before the menu is built, since the bind button's visibility is decided while it is
		// laid out; a type other than "0" hides it.
		PopMenuView.mAccountType = "1";

		PopMenuView menu = menu(PopMenuView.MODE_MENU_RIGHT);

		assertEquals(2, menu.getChildCount());
		// Right mode reverses the order, putting the empty filler first and the button column
		// second.
		assertEquals(0, ((ViewGroup) menu.getChildAt(0)).getChildCount());
		assertEquals(menu.getChildAt(1), menu.findViewById(R.id.pop_menu_bind_btn).getParent());
		assertEquals(View.GONE, menu.findViewById(R.id.pop_menu_bind_btn).getVisibility());
	}

	@Test
	public void storedFalseFlagHidesItsButtonOnly() {
		// Writes straight into the SDK's preferences file, with mode 0 being MODE_PRIVATE. commit
		// stores the value synchronously, before the menu reads it.
		activity.getSharedPreferences("com_weldavel_game321sdk", 0).edit().putBoolean("isShowForum", false).commit();

		PopMenuView menu = menu(PopMenuView.MODE_MENU_LEFT);

		assertEquals(View.GONE, menu.findViewById(R.id.pop_menu_forum_btn).getVisibility());
		assertEquals(View.VISIBLE, menu.findViewById(R.id.pop_menu_recharge_btn).getVisibility());
		assertEquals(View.VISIBLE, menu.findViewById(R.id.pop_menu_bbs_btn).getVisibility());
		assertEquals(View.VISIBLE, menu.findViewById(R.id.pop_menu_bahamut_btn).getVisibility());
	}

	@Test
	public void bindStartsSelectBindActivity() {
		click(menu(PopMenuView.MODE_MENU_LEFT), R.id.pop_menu_bind_btn);

		// Robolectric records the started intent instead of launching it, so the target class name
		// is checked instead.
		assertEquals(SelectBindActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void supportStartsSupportView() {
		click(menu(PopMenuView.MODE_MENU_LEFT), R.id.pop_menu_support_btn);

		assertEquals(SupportView.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void rechargeOpensDialogWithUserInfoAndCallsBackUntilDestroyed() {
		final List<RechargeDialog> shown = new ArrayList<RechargeDialog>();
		PopMenuView.setNGamesMenuCallBack(new PopMenuView.NGamesMenuCallBack() {
			@Override
			public void onRechargeMenuShow(RechargeDialog rechargeDialog) {
				shown.add(rechargeDialog);
			}
		});
		// The expected URL below takes its userid, usertype, sid and username from these
		// arguments.
		PopMenuView.setRechargeUserInfo("53865", "facebook", "7", "hero", "token", "g1");
		PopMenuView menu = menu(PopMenuView.MODE_MENU_LEFT);

		click(menu, R.id.pop_menu_recharge_btn);

		Dialog dialog = ShadowDialog.getLatestDialog();
		// The callback must fire exactly once, with the very dialog that was shown.
		assertEquals(1, shown.size());
		assertSame(dialog, shown.get(0));
		WebView webView = dialog.findViewById(R.id.recharge_web_view);
		assertEquals("http://localhost:8080/topup?appid=10001&userid=53865&sid=7&username=hero&usertype=facebook",
				shadowOf(webView).getLastLoadedUrl());

		// After onDestroy the callback is no longer called, so showing the dialog again leaves the
		// count at 1.
		menu.onDestroy();
		PopMenuView.showRechargeDialog(activity);
		assertEquals(1, shown.size());
	}

	@Test
	public void linkButtonsOpenConfiguredAddressAndOnlyLogWhenUnset() throws Exception {
		click(menu(PopMenuView.MODE_MENU_LEFT), R.id.pop_menu_bbs_btn);
		Intent intent = nextStarted();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The fans button opens the configured address as a plain VIEW intent.
		assertEquals("https://example.com/fans", intent.getDataString());

		// Removing the key from the package's stored meta-data works because NGameDefinition reads
		// meta-data afresh on every call. getNGameForum then gives null.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
				.applicationInfo.metaData.remove("NGAME_FORUM");
		PopMenuView.showforum(activity);
		// With no forum address, nothing is started.
		assertNull(nextStarted());
	}

	@Test
	public void hideConfirmRemovesMenuAndCancelKeepsIt() {
		PopWindowManager.showPopView(activity);

		click(shownMenu(), R.id.pop_menu_hide_btn);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(shownMenu());

		click(shownMenu(), R.id.pop_menu_hide_btn);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The positive button takes the menu off the window, so shownMenu finds nothing.
		assertNull(shownMenu());
	}

	@Test
	public void updatePopViewUIFollowsAccountType() {
		PopMenuView menu = menu(PopMenuView.MODE_MENU_LEFT);

		PopMenuView.mAccountType = "2";
		// updatePopViewUI is static and updates the menu built above without a reference to it.
		// Type "2" hides the bind button and "0" shows it again.
		PopMenuView.updatePopViewUI();
		assertEquals(View.GONE, menu.findViewById(R.id.pop_menu_bind_btn).getVisibility());

		PopMenuView.mAccountType = "0";
		PopMenuView.updatePopViewUI();
		assertEquals(View.VISIBLE, menu.findViewById(R.id.pop_menu_bind_btn).getVisibility());
	}
}
