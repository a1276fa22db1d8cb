/*
 * Demo screen that collects top-up parameters and opens the recharge dialog with them. onCreate
 * inflates the layout, then initView binds the fields and the submit listener, initData prefills
 * the text boxes, and initSpinner fills the user-type spinner. The text fields are read only when
 * submit is pressed, while usertype is written by the spinner's selection listener. Both paths
 * meet in the public fields that are passed to RechargeDialog.recharge.
 */
package com.weldavel.game321sdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.weldavel.game321sdk.tools.LogUtil;
import com.weldavel.game321sdk.tools.NGameDefinition;
import com.weldavel.game321sdk.view.RechargeDialog;

public class TopupParamActivity extends Activity {

	
	// topup param
	public String appid;
	public String userid;
	public String username;
	public String sid;
	/**
	 * Only the spinner's onItemSelected assigns this, so it stays null until the spinner reports a
	 * selection.
	 */
	public String usertype;
	
	// view
	public EditText edt_topup_param_appid;
	public EditText edt_topup_param_userid;
	public EditText edt_topup_param_sid;
	public EditText edt_topup_param_username;
	public Spinner spinner_topup_param_usertype;
	
	private Button btn_submit;

	TypeAdapter mTypeAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.com_weldavel_activity_topup_param);

		// initView must run first, because initData and initSpinner dereference the views it looks
		// up and would throw a NullPointerException otherwise.
		initView();

		initData();
		
		initSpinner();
	}

	private void initData() {

		// The app id comes from the SDK configuration, while the other fields get fixed sample
		// values that the user can edit before submitting.
		edt_topup_param_appid.setText(NGameDefinition
				.getNGameAppID(getApplicationContext()));
		edt_topup_param_username.setText("demo_user");
		edt_topup_param_userid.setText("53865");
		edt_topup_param_sid.setText("1");

	}

	private void initView() {

		edt_topup_param_appid = findViewById(R.id.edt_topup_param_appid);
		edt_topup_param_userid = findViewById(R.id.edt_topup_param_userid);
		edt_topup_param_sid = findViewById(R.id.edt_topup_param_sid);
		edt_topup_param_username = findViewById(R.id.edt_topup_param_username);
		spinner_topup_param_usertype = findViewById(R.id.spinner_topup_param_usertype);
		btn_submit = findViewById(R.id.btn_submit);

		btn_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				appid = edt_topup_param_appid.getText().toString();
				userid = edt_topup_param_userid.getText().toString();
				username = edt_topup_param_username.getText().toString();
				sid = edt_topup_param_sid.getText().toString();
				
				// usertype is not read from a view here; it holds whatever the spinner last
				// reported.
				LogUtil.d("TopupParamActivity", "appid = " + appid + ", userid = " + userid + ", username = " + username + ", sid = " + sid + ", usertype = " + usertype);
				
				RechargeDialog.recharge(TopupParamActivity.this,  appid,  userid,  sid,  username,  usertype);
			}
		});
	}

	public void initSpinner() {
		spinner_topup_param_usertype.setPrompt("\u7487\u70fd\ufffd\u590b\u5ae8\u752f\u612c\u5f7f\u7eeb\u8bf2\u7037\u951b\ufffd");
		// Position 0 is "ngames" and position 1 is "facebook"; the listener maps the chosen
		// position back to this string through the adapter.
		String[] platforms = {"ngames", "facebook"};
		mTypeAdapter = new TypeAdapter(platforms);
		spinner_topup_param_usertype.setAdapter(mTypeAdapter);
		spinner_topup_param_usertype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				usertype = mTypeAdapter.getItem(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		spinner_topup_param_usertype.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 获取参数列表
	 * 
	 */
	public void getParam(){
		// Refreshes the four text-field values the same way the submit handler does, but leaves
		// usertype as the spinner set it.
		appid = edt_topup_param_appid.getText().toString();
		userid = edt_topup_param_userid.getText().toString();
		username = edt_topup_param_username.getText().toString();
		sid = edt_topup_param_sid.getText().toString();
		
	}
	
	public class TypeAdapter extends BaseAdapter {

		String[] strs;

		public TypeAdapter(String[] strs) {
			this.strs = strs;
		}

		@Override
		public int getCount() {
			return strs.length;
		}

		@Override
		public String getItem(int position) {
			return strs[position];
		}

		@Override
		public long getItemId(int position) {
			// The row id is simply the position, so the two types get ids 0 and 1.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each call inflates the platform's single-line list item and sets its text to the
			// entry at that position, drawn in black.
			View view = LayoutInflater.from(getApplicationContext())
					.inflate(android.R.layout.simple_list_item_1, null);

			TextView tv = view.findViewById(android.R.id.text1);
			tv.setText(strs[position]);
			tv.setTextColor(Color.BLACK);
			return view;
		}

	}

}
