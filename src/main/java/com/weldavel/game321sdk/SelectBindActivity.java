/*
 * Activity that only inflates the bind layout in onCreate; it holds no state, handlers or results
 * of its own.
 */
package com.weldavel.game321sdk;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in: 绑定找回. Binding an account is a sign-in service and is not rebuilt here; this
 * screen only shows the bind layout.
 */
public class SelectBindActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.com_weldavel_layout_select_bind);
	}
}
