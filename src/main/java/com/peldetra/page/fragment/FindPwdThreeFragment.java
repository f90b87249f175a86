/*
 * Final password step: it checks the two password fields in a fixed order and, only when every
 * check passes, hands phone, code and the new password to the host's commandUser. Each tap reports
 * at most the first rule that fails.
 */
package com.peldetra.page.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldetra.R;
import com.peldetra.utils.ToastUtils;
import com.peldetra.view.ClearEditText;

/**
 * 第三步：设置密码。参数"phone"、"vcode"，确认后交给宿主的commandUser提交。
 */
public class FindPwdThreeFragment extends Fragment implements View.OnClickListener
{
	private ClearEditText passwordEdit;
	private ClearEditText confirmPasswordEdit;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.find_pwd_three_layout, container, false);
		passwordEdit = (ClearEditText) view.findViewById(R.id.et_user_pwd);
		confirmPasswordEdit = (ClearEditText) view.findViewById(R.id.et_user_pwd_s);
		view.findViewById(R.id.btn_verify_pwd).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v)
	{
		String password = passwordEdit.getText().toString();
		String confirmPassword = confirmPasswordEdit.getText().toString();
		// Order matters: "abc" typed twice passes the match check and then fails the length check,
		// so an accepted password has 6 to 32 characters inclusive. The host must implement
		// MyFragmentDelegate, and the arguments must hold phone and vcode.
		if (TextUtils.isEmpty(password))
		{
			ToastUtils.show(getActivity(), "请输入密码!");
		}
		else if (TextUtils.isEmpty(confirmPassword))
		{
			ToastUtils.show(getActivity(), "请确认密码!");
		}
		else if (!password.equals(confirmPassword))
		{
			ToastUtils.show(getActivity(), "2次密码不一致!");
		}
		else if (password.length() < 6 || password.length() > 32)
		{
			ToastUtils.show(getActivity(), "密码长度应在6至32位之间!");
		}
		else
		{
			((MyFragmentDelegate) getActivity()).commandUser(getArguments().getString("phone"),
					getArguments().getString("vcode"), password);
		}
	}
}
