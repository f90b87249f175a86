/*
 * Message-centre screen that only inflates the user_msg layout; its click and item-click callbacks
 * have empty bodies, so they do nothing in this class.
 */
package com.peldetra.page;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.peldetra.R;

/**
 * 消息中心
 */
public class UserMsgActivity extends BaseActivity implements OnClickListener,
		OnItemClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_msg);

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

}
