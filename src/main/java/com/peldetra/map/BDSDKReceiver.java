/*
 * Turns two broadcast actions from the location SDK into short toasts on the app-wide context, one
 * for a failed key check and one for a network failure, and ignores every other action.
 */
package com.peldetra.map;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.peldetra.sys.SystemInfo;

/**
 * 构造广播监听类，监听 SDK key 验证以及网络异常广播
 */
public class BDSDKReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("permission check error")) {
			// The toast uses the shared context from SystemInfo, not the context passed to
			// onReceive.
			Toast.makeText(SystemInfo.getInstance().getContext(), "key 验证出错!请检查 key 设置", Toast.LENGTH_SHORT).show();
		} else if (action.equals("network error")) {
			Toast.makeText(SystemInfo.getInstance().getContext(), "网络出错", Toast.LENGTH_SHORT).show();
		}
	}
}
