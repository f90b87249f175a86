/*
 * Hosts a three-step registration flow, swapping step fragments into one container while three
 * labels are recolored to mark progress. currentStep names the step the next nextFragmnet call
 * will show: each call builds that step's fragment with the phone and code passed in, replaces the
 * container and then increments the counter. The counter is saved with the instance state so the
 * labels can be recolored after recreation, and commandUser starts the final registration request
 * behind a loading dialog.
 */
package com.peldetra.page;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.manager.LoginManager;
import com.peldetra.manager.UserManager;
import com.peldetra.page.fragment.FindPwdOneFragment;
import com.peldetra.page.fragment.FindPwdThreeFragment;
import com.peldetra.page.fragment.FindPwdTwoFragment;
import com.peldetra.page.fragment.MyFragmentDelegate;
import com.peldetra.view.DialogManager;
import com.peldetra.view.HeaderBarView;

import unnamed.RegisterUserCallback;

public class RegisterUserActivity extends FragmentActivity implements MyFragmentDelegate {
	private HeaderBarView headerBar;
	private TextView stepOneText,stepTwoText, stepThreeText;
	private DialogManager dialogManager;
	private LoginManager loginManager;
	public String refereeID;
	/**
	 * Starts at 1 and reaches 4 after the third fragment; values 2 to 4 mean the step before that
	 * number is on screen.
	 */
	private int currentStep = 1;//当前步骤
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_user);
		
		this.dialogManager = DialogManager.getInstance();
		this.loginManager = new LoginManager();
		headerBar = (HeaderBarView) findViewById(R.id.header_bar);
		headerBar.setTitle("注册用户");
		
		stepOneText = (TextView) findViewById(R.id.stepOneText);
		stepTwoText = (TextView) findViewById(R.id.stepTwoText);
		stepThreeText = (TextView) findViewById(R.id.stepThreeText);
		
		if (savedInstanceState == null) {
			nextFragmnet(null, null, "");
		} else {
			// The fragment manager restores the shown fragment; restore the step and labels.
			currentStep = savedInstanceState.getInt("currentStep", currentStep);
			// Saved values are one past the visible step: with step two showing the value is 3, so
			// step one's label turns orange and step two's takes the timestamp color, as case 2
			// did; a value of 4 repeats case 3 on top of that.
			if (currentStep >= 3) {
				stepOneText.setTextColor(this.getResources().getColor(R.color.orange));
				stepTwoText.setTextColor(this.getResources().getColor(R.color.timestamp));
			}
			if (currentStep >= 4) {
				stepTwoText.setTextColor(this.getResources().getColor(R.color.orange));
				stepThreeText.setTextColor(this.getResources().getColor(R.color.timestamp));
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("currentStep", currentStep);
	}

	@Override
	public void nextFragmnet(String one, String two, String pwd) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		Fragment newFM = null;
		// Step one needs no arguments, step two receives the phone as "phone", and step three
		// receives both the phone and the "vcode" from the previous step.
		switch (currentStep) {
		case 1:
			newFM = new FindPwdOneFragment();
			break;
		case 2:
			stepOneText.setTextColor(this.getResources().getColor(R.color.orange));
			stepTwoText.setTextColor(this.getResources().getColor(R.color.timestamp));
			Bundle bundle = new Bundle();
			bundle.putString("phone", one);
			newFM = new FindPwdTwoFragment();
			newFM.setArguments(bundle);
			break;
		case 3:
			stepTwoText.setTextColor(this.getResources().getColor(R.color.orange));
			stepThreeText.setTextColor(this.getResources().getColor(R.color.timestamp));
			Bundle bundle2 = new Bundle();
			bundle2.putString("phone", one);
			bundle2.putString("vcode", two);
			newFM = new FindPwdThreeFragment();
			newFM.setArguments(bundle2);
			break;
		}
		ft.replace(R.id.container, newFM);
		ft.commit();
		// Incrementing after the commit prepares the next call; without it the same step would be
		// shown again.
		this.currentStep++;
	}
	
	@Override
	public void commandUser(String one, String two, String pwd) {
		//开始注册
		dialogManager.showLoadingDialog(this);
		// Registers with the password, refereeID and the code entered at step two.
		UserManager.registerUser(one, pwd, refereeID, two, new RegisterUserCallback(this,one));
	}

	public static DialogManager getDialogManager(RegisterUserActivity activity) {
		return activity.dialogManager;
	}
}
