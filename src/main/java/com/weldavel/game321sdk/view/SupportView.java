/*
 * Activity that only shows the support layout; it keeps no state and returns no result.
 */
package com.weldavel.game321sdk.view;

import android.app.Activity;
import android.os.Bundle;

import com.weldavel.game321sdk.R;

/** 客户支持 **/
public class SupportView extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.com_weldavel_dialog_support);
	}
}
