/*
 * Changes the user's password. Three text watchers maintain oldValid, newValid and confirmValid
 * and enable the submit button only when each field has six or more characters. The click handler
 * checks the fields in a fixed order, shows the first problem and focuses that field. Otherwise it
 * sends the old and new password, with the cached token, to UserManager with an
 * UpdatePasswordCallback. A separate listener handles the forgotten-password link.
 */
package com.peldetra.page;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.app.SystemApplication;
import com.peldetra.manager.UserManager;
import com.peldetra.sys.CacheUtil;
import com.peldetra.utils.ToastUtils;
import com.peldetra.view.ClearEditText;
import com.peldetra.view.HeaderBarView;

import unnamed.ForgotPasswordClickListener;
import unnamed.UpdatePasswordCallback;

public class UpdatePasswordActivity extends BaseActivity implements View.OnClickListener{
	
	/** 页头 */
	private HeaderBarView headerBar;
	
	private ClearEditText oldPwdEdit;
	private ClearEditText newPwdEdit;
	private ClearEditText confirmPwdEdit;
	
	/** 提交 **/
	private Button submitButton;
	private TextView forgetView;
	/**
	 * These flags start false and are set by the watchers; submit is enabled only when all three
	 * are true.
	 */
	boolean oldValid,newValid,confirmValid;
	
	public static Button getSubmitButton(UpdatePasswordActivity activity) {
		return activity.submitButton;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_pwd);
		headerBar = (HeaderBarView) $(R.id.headerbar);
		headerBar.setTitle("修改密码");
		
		oldPwdEdit = (ClearEditText) $(R.id.edit_oldpwd);
		oldPwdEdit.addTextChangedListener(new UpdatePasswordActivity$MyTextTextWatcher(this, 1));
		newPwdEdit = (ClearEditText) $(R.id.edit_register_pwd);
		newPwdEdit.addTextChangedListener(new UpdatePasswordActivity$MyTextTextWatcher(this, 2));
		confirmPwdEdit = (ClearEditText) $(R.id.edit_register_repwd);
		confirmPwdEdit.addTextChangedListener(new UpdatePasswordActivity$MyTextTextWatcher(this, 3));
		submitButton = (Button) $(R.id.btn_update_pwd);
		submitButton.setOnClickListener(this);
		forgetView = (TextView) $(R.id.forget_pwd);
		forgetView.setOnClickListener(new ForgotPasswordClickListener(this));
	}
	
	@Override
	public void onClick(View v) {
		// Ignores clicks within 500 ms of the previous one. The timestamp is a static in
		// SystemApplication, so any other click that updates it counts too.
		if (SystemClock.elapsedRealtime() - SystemApplication.mLastClickTime < 500) {
            return;
        }
        SystemApplication.mLastClickTime = SystemClock.elapsedRealtime();
		String oldPwd = oldPwdEdit.getText().toString();
		String newPwd = newPwdEdit.getText().toString();
		String confirmPwd = confirmPwdEdit.getText().toString();
		if(TextUtils.isEmpty(oldPwd)){
			ToastUtils.show(this, "请输入旧密码!");
			oldPwdEdit.setFocusableInTouchMode(true);
			oldPwdEdit.requestFocus();
		} else if(TextUtils.isEmpty(newPwd)){
			ToastUtils.show(this, "请输入新密码!");
			newPwdEdit.setFocusableInTouchMode(true);
			newPwdEdit.requestFocus();
		} else if(TextUtils.isEmpty(confirmPwd)){
			ToastUtils.show(this, "请确认新密码!");
			confirmPwdEdit.setFocusableInTouchMode(true);
			confirmPwdEdit.requestFocus();
		} else if(!newPwd.equals(confirmPwd)){
			ToastUtils.show(this, "2次密码不一致!");
			confirmPwdEdit.setFocusableInTouchMode(true);
			confirmPwdEdit.requestFocus();
			confirmPwdEdit.setSelection(confirmPwdEdit.getText().toString().length());
		} else if(confirmPwd.length() < 6) {
			ToastUtils.show(this, "密码长度不能小于6位");
			newPwdEdit.setFocusableInTouchMode(true);
			newPwdEdit.requestFocus();
			// Uses confirmPwdEdit's length for newPwdEdit's cursor; the two texts are equal here,
			// so the cursor lands at the end of newPwdEdit.
			newPwdEdit.setSelection(confirmPwdEdit.getText().toString().length());
		} else if(oldPwd.equals(confirmPwd)){
			ToastUtils.show(this, "新密码不能和原密码一样");
			newPwdEdit.setFocusableInTouchMode(true);
			newPwdEdit.requestFocus();
			newPwdEdit.setSelection(confirmPwdEdit.getText().toString().length());
		} else {
			InputMethodManager imm = (InputMethodManager) confirmPwdEdit.getContext().getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(confirmPwdEdit.getWindowToken(), 0);
			// The button is disabled before the request is sent, and the callback receives the new
			// password as confirmPwd.
			submitButton.setEnabled(false);
			UserManager.updatePwd(oldPwd, confirmPwd, CacheUtil.userInfo.getToken(), new UpdatePasswordCallback(this, confirmPwd));
		}
	}

}
