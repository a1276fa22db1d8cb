/*
 * Builds the top-up address from the configured base URL plus the user fields. It then shows a
 * dialog whose WebView loads that address once, in onCreate.
 */
package com.weldavel.game321sdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.weldavel.game321sdk.R;
import com.weldavel.game321sdk.tools.NGameDefinition;

/**
 * 充值对话框: a web view on the top-up page of the config. The payment page itself is a billing
 * service and is not part of this SDK.
 */
public class RechargeDialog extends Dialog {

	private final String mUrl;

	public RechargeDialog(Context context, String url) {
		super(context);
		mUrl = url;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.com_weldavel_dialog_recharge);
		WebView webView = findViewById(R.id.recharge_web_view);
		// mUrl is fixed at construction, so loading a different page means building a new dialog.
		webView.loadUrl(mUrl);
	}

	public static RechargeDialog recharge(Activity activity, String appid, String userid, String sid, String username, String usertype) {
		// Each value is added as a percent-encoded query parameter after any query the base URL
		// already has. Example: username "new user&co" becomes new%20user%26co and cannot split
		// into an extra parameter.
		String url = Uri.parse(NGameDefinition.getNGameTopupUrl(activity)).buildUpon()
				.appendQueryParameter("appid", appid)
				.appendQueryParameter("userid", userid)
				.appendQueryParameter("sid", sid)
				.appendQueryParameter("username", username)
				.appendQueryParameter("usertype", usertype)
				.build().toString();
		RechargeDialog rechargeDialog = new RechargeDialog(activity, url);
		// show() runs onCreate, so the page load starts here. The dialog is returned so the caller
		// can keep or dismiss it.
		rechargeDialog.show();
		return rechargeDialog;
	}
}
