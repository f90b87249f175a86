/*
 * Shows the cached user's profile from CacheUtil.userInfo and opens the matching screen when a row
 * is tapped. refreshUserInfo fills the views from the cache. It runs in onCreate and again when a
 * screen started with request code 1 returns RESULT_OK, so changes made there show up here.
 * onClick ignores taps that come within 500 ms of the last one, using a timestamp kept in
 * SystemApplication.
 */
package com.peldetra.page;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.app.SystemApplication;
import com.peldetra.entity.UserInfo;
import com.peldetra.sys.CacheUtil;
import com.peldetra.utils.CommonUtil;
import com.peldetra.view.DialogManager;
import com.peldetra.view.HeaderBarView;

import unnamed.LogoutConfirmListener;

/**
 * 用户信息
 * 
 */
public class UserInfoActivity extends BaseActivity implements OnClickListener {
	private HeaderBarView headerBar;
	// 实名认证
	private TextView nameText;
	private TextView authStatusText;
	private TextView memberCardText;
	
	// 会员卡更换提示、绑定手机号码
	private TextView cardChangeHintText;
	private TextView mobileText;
	private TextView mobileActionText;

	private TextView logoutText;

	// 界面
	private LinearLayout authLayout;
	private LinearLayout cardLayout;
	private LinearLayout addressLayout;
	private LinearLayout phoneLayout;
	private LinearLayout passwordLayout;
	private LinearLayout findPasswordLayout;
	/**
	 * Snapshot taken at the last refresh; onClick reads the authentication flag from it.
	 */
	private UserInfo userInfo = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.user_info);

		headerBar = (HeaderBarView) $(R.id.header_bar);
		headerBar.setTitle("个人信息");
		headerBar.setRightImageDrawable(getResources().getDrawable(R.drawable.user_qr_codes));
		authLayout = (LinearLayout) $(R.id.layout_auth);
		authLayout.setOnClickListener(this);
		nameText = (TextView) $(R.id.text_name);
		authStatusText = (TextView) $(R.id.text_auth_status);
		cardLayout = (LinearLayout) $(R.id.layout_card);
		memberCardText = (TextView) $(R.id.text_card);
		cardChangeHintText = (TextView) $(R.id.text_card_change_hint);
		addressLayout = (LinearLayout) $(R.id.layout_address);
		addressLayout.setOnClickListener(this);
		mobileText = (TextView) $(R.id.text_mobile);
		mobileActionText = (TextView) $(R.id.text_mobile_action);
		phoneLayout = (LinearLayout) $(R.id.layout_phone);
		phoneLayout.setOnClickListener(this);
		passwordLayout = (LinearLayout) $(R.id.layout_password);
		passwordLayout.setOnClickListener(this);
		findPasswordLayout = (LinearLayout) $(R.id.layout_find_password);
		findPasswordLayout.setOnClickListener(this);
		logoutText = (TextView) $(R.id.text_logout);
		logoutText.setOnClickListener(this);

		refreshUserInfo();
	}

	private void refreshUserInfo() {
		userInfo = CacheUtil.userInfo;
		// With no cached user, no view is filled and the layout's own defaults stay on screen.
		if (userInfo != null) {
			// 姓名 手机号
			nameText.setText(userInfo.getmName() + " "
					+ userInfo.getmMobile());
			// 会员卡
			memberCardText.setText("会员卡 "
					+ CommonUtil.formatCoupon(CacheUtil.userInfo.getcId()));
			// 绑定手机号码
			String phone = null;
			if (TextUtils.isEmpty(userInfo.getmMobile())) {
				mobileText.setText("未绑定手机号码");
				mobileActionText.setText("绑定");
			} else {
				// Keeps the first three digits and everything from index 7 onwards, so
				// "13812345678" becomes "138****5678". A number shorter than 7 characters makes
				// substring throw StringIndexOutOfBoundsException.
				phone = TextUtils.isEmpty(userInfo.getmMobile()) ? "" : userInfo
						.getmMobile().substring(0, 3)
						+ "****"
						+ userInfo
								.getmMobile()
								.substring(7, userInfo.getmMobile().length());
				mobileText
						.setText(String.format("已绑定手机号    %s", phone));
				mobileActionText.setText("更改");
			}

			// 认证
			if (!userInfo.isAuthenticate()) {
				authStatusText.setText("未认证");
			} else {
				authStatusText.setText("已认证");
				authStatusText
						.setTextColor(getResources().getColor(
								R.color.common_app_text_1_color));
				authStatusText.setCompoundDrawables(null, null, null, null);
				authLayout.setBackgroundColor(getResources().getColor(
						R.color.common_module_bg));
			}

			// The card row takes taps only when a card change is allowed; otherwise the listener
			// is removed and clickable is turned off, so taps never reach onClick.
			if (userInfo.isChangeCard()) {
				cardChangeHintText.setVisibility(View.VISIBLE);
				cardLayout.setOnClickListener(this);
			} else {
				cardChangeHintText.setVisibility(View.GONE);
				cardLayout.setOnClickListener(null);
				cardLayout.setClickable(false);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// 防止快速重复点击
		if(SystemClock.elapsedRealtime() - SystemApplication.mLastClickTime < 500L) return;
		SystemApplication.mLastClickTime = SystemClock.elapsedRealtime();
		switch (v.getId()) {
		// Sends the current authentication flag; request code 1 makes a successful result refresh
		// this screen.
		case R.id.layout_auth: {
			Intent intent = new Intent(this, UserActivateActivity.class);
			intent.putExtra("authenticate", userInfo.isAuthenticate());
			startActivityForResult(intent, 1);
		}
			break;
		case R.id.layout_address:
			// 地址
			Intent intent = new Intent(this, AddressListActivity.class);
			startActivity(intent);
			break;
		case R.id.layout_phone: {
			// 判断是否点击了绑定手机的请求
			Intent bindintent = new Intent(this, BindPhoneActivity.class);
			startActivityForResult(bindintent, 1);
		}
			break;
		case R.id.layout_password: {
			// 判断是否点击了修改密码的请求
			Intent changePwd = new Intent(this, UpdatePasswordActivity.class);
			startActivity(changePwd);
		}
			break;
		case R.id.layout_find_password: {
			// 判断是否点击了找回密码的请求
			Intent findPwd = new Intent(this, FindPasswordActivity.class);
			startActivity(findPwd);
		}
			break;
		// Logout happens only through LogoutConfirmListener; null is passed as the other listener.
		case R.id.text_logout: {
			DialogManager.getInstance().showVerifyDialog(this, "提示",
					"您确定要退出登录积分宝吗？", new LogoutConfirmListener(this),
					null);
		}

			break;
		case R.id.layout_card: {
			// 修改会员卡
			Intent changeCard = new Intent(this, UserChangeMemberCard.class);
			startActivityForResult(changeCard, 1);
		}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both conditions must hold. The address and password screens are started without a
		// result, so returning from them does not refresh.
		if(resultCode == RESULT_OK)
		if (requestCode == 1)
			refreshUserInfo();
	}
}
