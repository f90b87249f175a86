/*
 * Confirms a finished registration: the header's back button and a text button on the right both
 * get a close listener, and two buttons open user activation or member card change. The "loginID"
 * extra is kept in loginId.
 */
package com.peldetra.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.view.HeaderBarView;

import unnamed.RegisterResultCloseListener;

/**
 * 注册成功
 */
public class RegisterUserResultActivity extends BaseActivity implements View.OnClickListener {
	
	private HeaderBarView headerBar;
	private Button activateButton,changeCardButton;
	private String loginId;//刚注册的用户账号

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_user_result);

		headerBar = (HeaderBarView) findViewById(R.id.header_bar);
		headerBar.setTitle("注册成功");
		headerBar.setLeftButtonListener(new RegisterResultCloseListener(this, (byte) 0));
		TextView tView = headerBar.getRightTextView();
		tView.setText("完成");
		tView.setVisibility(View.VISIBLE);
		tView.setOnClickListener(new RegisterResultCloseListener(this, (byte) 0));
		
		activateButton = (Button) findViewById(R.id.activateButton);
		activateButton.setOnClickListener(this);
		changeCardButton = (Button) findViewById(R.id.changeCardButton);
		changeCardButton.setOnClickListener(this);
		
		// Extras may be absent; loginId then stays null.
		if (getIntent().getExtras() != null) {
			this.loginId = getIntent().getStringExtra("loginID");
		}
	}

	@Override
	public void onClick(View v) {
		// For any other view id the intent stays null and nothing is started.
		Intent intent = null;
		switch (v.getId()) {
		case R.id.activateButton:
			intent = new Intent(this, UserActivateActivity.class);
			break;
		case R.id.changeCardButton:
			intent = new Intent(this, UserChangeMemberCard.class);
			break;
		}
		if (intent != null) {
			startActivity(intent);
		}
	}
}
