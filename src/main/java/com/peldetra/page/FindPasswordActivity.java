/*
 * A three-step password-recovery wizard whose fragments report back through MyFragmentDelegate.
 * nextFragmnet picks a fragment by currentStep and passes the phone number, and later the code, to
 * it in arguments. It recolours the step labels and then increments currentStep. commandUser
 * submits the final reset through UserManager.forgotPwd while a loading dialog shows. currentStep
 * is saved with the instance state so the labels can be restored after the activity is recreated.
 */
package com.peldetra.page;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.manager.UserManager;
import com.peldetra.page.fragment.FindPwdOneFragment;
import com.peldetra.page.fragment.FindPwdThreeFragment;
import com.peldetra.page.fragment.FindPwdTwoFragment;
import com.peldetra.page.fragment.MyFragmentDelegate;
import com.peldetra.view.DialogManager;
import com.peldetra.view.HeaderBarView;

import unnamed.FindPasswordCallback;

public class FindPasswordActivity extends FragmentActivity implements
		MyFragmentDelegate {

	private HeaderBarView headerBar;
	private TextView stepOneText;
	private TextView stepTwoText;
	private TextView stepThreeText;
	/**
	 * Number of the next step to show: 1 before any fragment, and N+1 once step N has been shown.
	 */
	private int currentStep = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_password);

		headerBar = (HeaderBarView) findViewById(R.id.headerBar);
		headerBar.setTitle("找回密码");

		stepOneText = (TextView) findViewById(R.id.stepOneText);
		stepTwoText = (TextView) findViewById(R.id.stepTwoText);
		stepThreeText = (TextView) findViewById(R.id.stepThreeText);

		if (savedInstanceState == null) {
			// A first launch shows step one, which needs none of the three arguments.
			nextFragmnet(null, null, null);
		} else {
			// The fragment manager restores the shown fragment; restore the step and labels.
			currentStep = savedInstanceState.getInt("currentStep", currentStep);
			if (currentStep >= 3) {
				stepOneText.setTextColor(getResources().getColor(R.color.OrangeColor));
				stepTwoText.setTextColor(getResources().getColor(R.color.GreyColor));
			}
			if (currentStep >= 4) {
				stepTwoText.setTextColor(getResources().getColor(R.color.OrangeColor));
				stepThreeText.setTextColor(getResources().getColor(R.color.GreyColor));
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved so the restore branch in onCreate can tell which step was showing.
		outState.putInt("currentStep", currentStep);
	}

	@Override
	public void nextFragmnet(String phone, String vcode, String pwd) {
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		Fragment fragment = null;
		Bundle bundle;
		// Each step recolours the label of the finished step orange and the new step's label grey.
		// Only the arguments that step needs are forwarded; pwd is used only by commandUser.
		switch (currentStep) {
		case 1:
			fragment = new FindPwdOneFragment();
			break;
		case 2:
			stepOneText.setTextColor(getResources().getColor(
					R.color.OrangeColor));
			stepTwoText.setTextColor(getResources().getColor(R.color.GreyColor));
			bundle = new Bundle();
			bundle.putString("phone", phone);
			fragment = new FindPwdTwoFragment();
			fragment.setArguments(bundle);
			break;
		case 3:
			stepTwoText.setTextColor(getResources().getColor(
					R.color.OrangeColor));
			stepThreeText.setTextColor(getResources().getColor(R.color.GreyColor));
			bundle = new Bundle();
			bundle.putString("phone", phone);
			bundle.putString("vcode", vcode);
			fragment = new FindPwdThreeFragment();
			fragment.setArguments(bundle);
			break;
		}
		transaction.replace(R.id.findPasswordContainer, fragment);
		transaction.commit();
		// Incremented after the commit, so the next call shows the following step.
		currentStep++;
	}

	@Override
	public void commandUser(String phone, String vcode, String pwd) {
		DialogManager.getInstance().showLoadingDialog(this);
		// The callback also gets the phone number along with this activity.
		UserManager.forgotPwd(phone, vcode, pwd,
				new FindPasswordCallback(this, phone));
	}

}
