/*
 * Builds a horizontal floating-menu bar. setConfig rebuilds its children from the pop_menu_item
 * layout plus a weighted filler strip, and onClick routes each button to binding, recharge, link
 * pages, support or hiding the pop view. Recharge details live in static fields filled by
 * setRechargeUserInfo and read by both showRechargeDialog variants, which also hand the new dialog
 * to an optional static callback. Because bindBtn and the callback are static, updatePopViewUI and
 * onDestroy act on whichever menu was built last.
 */
package com.weldavel.game321sdk.pop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.weldavel.game321sdk.R;
import com.weldavel.game321sdk.SelectBindActivity;
import com.weldavel.game321sdk.tools.LogUtil;
import com.weldavel.game321sdk.tools.NGameDefinition;
import com.weldavel.game321sdk.tools.SPTools;
import com.weldavel.game321sdk.view.RechargeDialog;
import com.weldavel.game321sdk.view.SupportView;

public class PopMenuView extends LinearLayout implements View.OnClickListener{
	public static final String TAG = "PopMenuView";
	
	/** 菜单位于屏幕左边 **/
	public static final int MODE_MENU_LEFT = 1;
	/** 菜单位于屏幕右边 **/
	public static final int MODE_MENU_RIGHT = 2;
	
	/** 该弹出菜单活动头像左边 **/
	public int menuMode = MODE_MENU_LEFT;
	
	/** 菜单按钮：绑定找回、充值、facebook粉丝页、巴哈姆特、论坛、隐藏悬浮框、客户支持 **/
	static Button bindBtn;
	Button rechargeBtn,facebookFansBtn, bahamutBtn, forumBtn, hideBtn, supportBtn;
	
	public Context mContext;
	
	/** 充值需要的用户信息 **/
	public static String mUserid="";
	public static String mUsertype="";
	public static String mUSid="";
	public static String mCharacterName="";
	public static String mServiceToken="";
	public static String mGameId ="";
	/**
	 * "0" is the only value that shows the bind button, both in addButton and in updatePopViewUI;
	 * any other value, including an empty one, hides it.
	 */
	public static String  mAccountType ="0";
	
	/**
	 * Static, so one listener serves every menu instance; onDestroy clears it and
	 * setNGamesMenuCallBack replaces it.
	 */
	private static NGamesMenuCallBack mNGamesMenuCallBack = null;
	

	public PopMenuView(Context context) {
		super(context);
		init(context);
	}

	public void init(Context context) {
		this.mContext = context;
		setOrientation(HORIZONTAL);
	}

	public interface NGamesMenuCallBack {
		public void onRechargeMenuShow(RechargeDialog rechargeDialog);
	}

	/** 菜单的第一个,首先类型为绑定帐号 **/
	public static final int TYPE_MENU_BING = 1;
	/** 菜单的第二个, 类型为充值按钮 **/
	public static final int TYPE_MENU_TOPUP = 2;
	/** 菜单的第三个 **/
	public static final int TYPE_MENU_COMMENT = 3;

	/** 菜单的第四个, 类型为bbs **/
	public static final int TYPE_MENU_BBS = 4;

	
	@Override
	public void onClick(View v) {
		// Buttons are matched with Object equality against the fields set by the last addButton
		// call, so a click from any other view does nothing.
		if (v.equals(bindBtn)) {
			mContext.startActivity(new Intent(mContext,SelectBindActivity.class));
		} else if (v.equals(rechargeBtn)) {
			showRechargeDialog();
		} else if (v.equals(facebookFansBtn)) {
			showFacebookFans(mContext);
		} else if (v.equals(bahamutBtn)) {
			showBahamut(mContext);
		} else if (v.equals(forumBtn)) {
			showforum(mContext);
		} else if (v.equals(hideBtn)) {
			// Hiding asks for confirmation first; only the positive button removes the pop view,
			// and the negative one just dismisses the dialog.
			new AlertDialog.Builder(mContext )
			.setMessage(getResources().getString(R.string.com_weldavel_hide_pop))
			.setPositiveButton(getResources().getString(R.string.com_weldavel_confirm), new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					PopWindowManager.removePopView(mContext);
				}
			})
			.setNegativeButton(getResources().getString(R.string.com_weldavel_cancel), new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
				}
			})
			.show();
			
			
		} else if(v.equals(supportBtn)) {
			mContext.startActivity(new Intent(mContext , SupportView.class));
		}
	}

	/**
	 * 进行充值
	 */
	public void showRechargeDialog() {
		String appId = NGameDefinition.getNGameAppID(mContext);
		// mContext is cast to Activity, so this view must be created with an Activity context or
		// the cast throws ClassCastException. The user fields are whatever setRechargeUserInfo
		// last stored, and they are empty strings before its first call.
		RechargeDialog rechargeDialog = RechargeDialog.recharge(((Activity)mContext), appId, mUserid, mUSid ,mCharacterName ,mUsertype);
		// Gives the host a chance to work with the dialog once it is created; without a callback
		// nothing further happens.
		if (mNGamesMenuCallBack != null) {
			mNGamesMenuCallBack.onRechargeMenuShow(rechargeDialog);
		}
	}


	/**
	 * Static variant for callers that have no menu instance; it reads the same static user fields
	 * and notifies the same callback.
	 */
	public static void showRechargeDialog(Activity context) {
		String appId = NGameDefinition.getNGameAppID(context);
		RechargeDialog rechargeDialog = RechargeDialog.recharge(context, appId, mUserid, mUSid ,mCharacterName ,mUsertype);
		if (mNGamesMenuCallBack != null) {
			mNGamesMenuCallBack.onRechargeMenuShow(rechargeDialog);
		}
	}

	/**
	 * 显示 facebook 粉丝页界面显示
	 * @param context
	 */
	public static void showFacebookFans(Context context){
		String facebookFans = NGameDefinition.getNGameFacebookFans(context);
		// An empty or missing link in the configuration only logs and opens nothing; otherwise an
		// ACTION_VIEW intent lets the system choose a handler for the URL.
		if(!TextUtils.isEmpty(facebookFans)){
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(facebookFans));
			context.startActivity(intent);
		}else{
			LogUtil.d(TAG,"配置文件中未设置粉丝页。");
		}
	}

	/**
	 * 显示 巴哈姆特 界面
	 * @param context
	 */
	public static void showBahamut(Context context){
		String bahamut = NGameDefinition.getNGameBahamut(context);
		// Same rule as the fan page: with no configured link, the method only writes a log line.
		if(!TextUtils.isEmpty(bahamut)){
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bahamut));
			context.startActivity(intent);
		}else{
			LogUtil.d(TAG,"配置文件中未设置巴哈姆特。");
		}
	}

	/**
	 * 显示 论坛 界面
	 * @param context
	 */
	public static void showforum(Context context){
		String forum = NGameDefinition.getNGameForum(context);
		if(!TextUtils.isEmpty(forum)){
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(forum));
			context.startActivity(intent);
		}else{
			LogUtil.d(TAG,"配置文件中未设置论坛。");
		}
	}


	/**
	 * 打开菜单
	 * 
	 * @param mode
	 *            菜单位置
	 */
	public void setConfig(int mode) {
		// Clearing first lets setConfig be called more than once without stacking duplicate button
		// groups.
		removeAllViews();
		this.menuMode = mode;
		addButton();
		// The filler strip has weight 1, like the button group. In left mode it is appended after
		// the buttons with the right-edge background; in right mode it is inserted at index 0 with
		// the left-edge background.
		if (mode == MODE_MENU_LEFT) {
			LinearLayout ll_last = new LinearLayout(mContext);
			LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT,1);
			ll_last.setBackgroundResource(R.drawable.com_weldavel_pop_menu_bg_right_normal);
			addView(ll_last, params);
		} else {
			LinearLayout ll_last = new LinearLayout(mContext);
			LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT,1);
			ll_last.setBackgroundResource(R.drawable.com_weldavel_pop_menu_bg_left_normal);
			addView(ll_last, 0, params);
		}
	}
	
	/**
	 * 添加菜单按钮
	 * 
	 */
	public void addButton() {
		// Inflated without a parent, so the params built on the next line decide its size within
		// this bar.
		LinearLayout ll_button = (LinearLayout)LayoutInflater.from(mContext).inflate(R.layout.com_weldavel_pop_menu_item, null);
		LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT,1);

		bindBtn = ll_button.findViewById(R.id.pop_menu_bind_btn);
		bindBtn.setOnClickListener(this);

		// Visibility is decided at build time: bind follows mAccountType, and recharge, fan page,
		// Bahamut and forum follow flags in SPTools; support and hide keep their inflated
		// visibility.
		if("0".equals(mAccountType)){
			bindBtn.setVisibility(View.VISIBLE);
		}else{
			bindBtn.setVisibility(View.GONE);
		}
		
		rechargeBtn= ll_button.findViewById(R.id.pop_menu_recharge_btn);
		rechargeBtn.setOnClickListener(this);
		if(SPTools.getInstance(mContext).isShowRecharge()){
			rechargeBtn.setVisibility(View.VISIBLE);
		}else{
			rechargeBtn.setVisibility(View.GONE);
		}

		facebookFansBtn = ll_button.findViewById(R.id.pop_menu_bbs_btn);
		facebookFansBtn.setOnClickListener(this);
		if(SPTools.getInstance(mContext).isShowFacebook()){
			facebookFansBtn.setVisibility(View.VISIBLE);
		}else{
			facebookFansBtn.setVisibility(View.GONE);
		}

		bahamutBtn = ll_button.findViewById(R.id.pop_menu_bahamut_btn);
		bahamutBtn.setOnClickListener(this);
		if(SPTools.getInstance(mContext).isShowBahamut()){
			bahamutBtn.setVisibility(View.VISIBLE);
		}else{
			bahamutBtn.setVisibility(View.GONE);
		}

		forumBtn = ll_button.findViewById(R.id.pop_menu_forum_btn);
		forumBtn.setOnClickListener(this);
		if(SPTools.getInstance(mContext).isShowForum()){
			forumBtn.setVisibility(View.VISIBLE);
		}else{
			forumBtn.setVisibility(View.GONE);
		}

		supportBtn = ll_button.findViewById(R.id.pop_menu_support_btn);
		supportBtn.setOnClickListener(this);
		
		hideBtn = ll_button.findViewById(R.id.pop_menu_hide_btn);
		hideBtn.setOnClickListener(this);
		addView(ll_button, params);
		
	}
	
	public void onDestroy(){
		// Clears the static callback so it no longer refers to the host after teardown; the static
		// bindBtn is left as it is.
		mNGamesMenuCallBack=null;
	}

	/**
	 * Only stores the values and does not change mAccountType; they are read when a recharge
	 * dialog is next opened, not when the menu is built.
	 */
	public static void setRechargeUserInfo(String ngamesId ,String userType ,String usId ,String characterName,String serviceToken ,String gameId) {
		mUserid = ngamesId;
		mUsertype = userType;
		mUSid = usId;
		mCharacterName= characterName;
		mServiceToken = serviceToken;
		mGameId =gameId;
	}

	public static void updatePopViewUI() {
		// bindBtn is null until some menu has run addButton; after that, this call toggles only
		// the button of the most recently built menu.
		if(bindBtn != null ) {
			if (!TextUtils.isEmpty(mAccountType) && "0".equals(mAccountType)) {
				bindBtn.setVisibility(View.VISIBLE);
			}else{
				bindBtn.setVisibility(View.GONE);
			}
		}
	}

	public static void setNGamesMenuCallBack(
			NGamesMenuCallBack nGamesMenuCallBack) {
		PopMenuView.mNGamesMenuCallBack = nGamesMenuCallBack;
	}
}
