/*
 * Checks that TopupParamActivity opens with its fields and user-type choices filled in. It also
 * checks that submitting sends the edited values, percent-encoded, into the WebView of the
 * RechargeDialog the click shows.
 */
package com.weldavel.game321sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.SpinnerAdapter;

import com.weldavel.game321sdk.view.RechargeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TopupParamActivityTest {

	@Test
	public void formOpensPrefilledWithConfiguredAppId() {
		TopupParamActivity activity = Robolectric.buildActivity(TopupParamActivity.class).setup().get();

		assertEquals("10001", activity.edt_topup_param_appid.getText().toString());
		assertEquals("demo_user", activity.edt_topup_param_username.getText().toString());
		assertEquals("53865", activity.edt_topup_param_userid.getText().toString());
		assertEquals("1", activity.edt_topup_param_sid.getText().toString());
		SpinnerAdapter types = activity.spinner_topup_param_usertype.getAdapter();
		// The user-type spinner offers exactly two choices in this order. The submit test picks
		// index 1, which gives usertype=facebook in its expected URL.
		assertEquals(2, types.getCount());
		assertEquals("ngames", types.getItem(0));
		assertEquals("facebook", types.getItem(1));
	}

	@Test
	public void submitLoadsTopupPageWithEditedValues() {
		TopupParamActivity activity = Robolectric.buildActivity(TopupParamActivity.class).setup().get();
		activity.edt_topup_param_appid.setText("20002");
		activity.edt_topup_param_userid.setText("777");
		activity.edt_topup_param_sid.setText("3");
		activity.edt_topup_param_username.setText("new user&co");
		activity.spinner_topup_param_usertype.setSelection(1);
		// Runs any work the edits and the selection posted to the main thread before the submit
		// click reads the fields.
		shadowOf(Looper.getMainLooper()).idle();

		activity.findViewById(R.id.btn_submit).performClick();

		// The newest dialog is the one the click just showed. Its WebView loads nothing real, so
		// the shadow's last loaded URL is the only record of the address.
		RechargeDialog dialog = (RechargeDialog) ShadowDialog.getLatestDialog();
		WebView webView = dialog.findViewById(R.id.recharge_web_view);
		// The space in the username becomes %20 and the & becomes %26, so the parameters that
		// follow stay intact.
		assertEquals("http://localhost:8080/topup?appid=20002&userid=777&sid=3&username=new%20user%26co&usertype=facebook",
				shadowOf(webView).getLastLoadedUrl());
	}
}
