/*
 * Checks the current login password with the server. A non-empty entry shows a loading dialog and
 * calls LoginManager.checkPassword with the session token, and VerifyPassWordCallBack receives
 * this fragment and the typed password.
 */
package com.peldetra.page.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldetra.R;
import com.peldetra.manager.LoginManager;
import com.peldetra.sys.CacheUtil;
import com.peldetra.utils.ToastUtils;
import com.peldetra.view.ClearEditText;
import com.peldetra.view.DialogManager;

import unnamed.VerifyPassWordCallBack;

/**
 * 绑定手机第一步：验证当前登录密码，通过后把密码交给下一步。
 */
public class VerifyPassWordFragment extends Fragment implements View.OnClickListener
{
	private ClearEditText passwordEdit;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.verify_password_layout, container, false);
		passwordEdit = (ClearEditText) view.findViewById(R.id.et_user_pwd);
		view.findViewById(R.id.btn_verify_pwd).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v)
	{
		String password = passwordEdit.getText().toString();
		// Only emptiness is checked here, with no length rule, unlike the new-password step.
		if (TextUtils.isEmpty(password))
		{
			ToastUtils.show(getActivity(), "请输入密码!");
			return;
		}
		DialogManager.getInstance().showLoadingDialog(getActivity());
		// Uses the cached user's token, so a user must be logged in.
		new LoginManager().checkPassword(password, CacheUtil.userInfo.getToken(),
				new VerifyPassWordCallBack(this, password));
	}
}
