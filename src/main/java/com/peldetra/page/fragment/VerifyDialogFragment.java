/*
 * Shows a drag-the-piece check before a verification code is sent, and ScrollVerifyView reports
 * the outcome through this fragment. On success the dialog closes and the host
 * RegisterUserNewActivity sends the code by text or voice according to its smstype. On failure a
 * toast asks for another try and a freshly decoded picture is set. The close icon only dismisses
 * the dialog.
 */
package com.peldetra.page.fragment;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.peldetra.R;
import com.peldetra.page.RegisterUserNewActivity;
import com.peldetra.utils.ToastUtils;
import com.peldetra.view.ScrollVerifyView;

/**
 * 获取验证码前的拼图验证：拖动拼图到目标位置，成功后按注册页选择的方式(短信/语音)发送验证码。
 */
public class VerifyDialogFragment extends DialogFragment implements ScrollVerifyView.OnVerifyListener, View.OnClickListener
{
	private ScrollVerifyView verifyView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Must run before the content is set up; it removes the dialog's title bar.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = inflater.inflate(R.layout.dialog_fragment_verify, container, false);
		view.findViewById(R.id.iv_close).setOnClickListener(this);
		verifyView = (ScrollVerifyView) view.findViewById(R.id.verify);
		verifyView.setOnVerifyListener(this);
		newPuzzle();
		return view;
	}

	// 控件绘制后会回收传入的图片，每次都重新解码
	private void newPuzzle()
	{
		verifyView.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.verify_picture));
	}

	@Override
	public void onClick(View v)
	{
		dismiss();
	}

	@Override
	public void success()
	{
		// The host is read before dismiss; smstype 0 sends a text message, and any other value
		// sends a voice call.
		RegisterUserNewActivity activity = (RegisterUserNewActivity) getActivity();
		dismiss();
		if (activity.smstype == 0)
		{
			activity.sendToMobileText();
		}
		else
		{
			activity.sendToMobileVoice();
		}
	}

	@Override
	public void fail()
	{
		ToastUtils.show(getActivity(), "验证失败，请重新拖动拼图");
		newPuzzle();
	}
}
