/*
 * Link span for the user agreement text: it draws in blue and, on a click not within 500 ms of the
 * last recorded one, opens the agreement page in PromotionsWebViewActivity with a fixed title and
 * a URL built on the service base address.
 */
package com.peldetra.page;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.peldetra.app.SystemApplication;
import com.peldetra.sys.Environment;

public class RegisterUserNewActivity$MClickableSpan extends ClickableSpan{

		final RegisterUserNewActivity activity;
		String title;
		Context context;
		public RegisterUserNewActivity$MClickableSpan(RegisterUserNewActivity activity,String title,Context context){
			this.activity=activity;
			this.title=title;
			this.context=context;
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(Color.BLUE);
		}

		@Override
		public void onClick(View widget) {
			if (SystemClock.elapsedRealtime() - SystemApplication.mLastClickTime >= 500) {
				//防止重复提交
				SystemApplication.mLastClickTime = SystemClock.elapsedRealtime();
				Intent intent = new Intent(context, PromotionsWebViewActivity.class);
				intent.putExtra("title", "用户协议");
				intent.putExtra("url", Environment.SERVICE_API_URL + "/api/open/apphelp/load.htm?type=3");
				context.startActivity(intent);
			}
		}
	}
