/*
 * Fixed share entry points: each one builds the store name plus the download link as the message
 * text. It then hands that text to WXUtil for a WeChat chat or timeline post, or to QQShareUtil
 * for a QQ friend or Qzone share, with the app icon as the thumbnail.
 */
package com.peldetra.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.peldetra.R;
import com.peldetra.share.qq.QQShareUtil;
import com.peldetra.share.qq.QQShareUtil.EQQShareType;
import com.peldetra.share.qq.QQShareUtil.EQZoneShareType;
import com.peldetra.share.wx.WXUtil;
import com.tencent.tauth.IUiListener;

import java.util.ArrayList;

public class ShareDemo {

	/**
	 * This link is both the shared target and the suffix of every description.
	 */
	static String downloadUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=com.peldetra";

	public static void wxFriends(Context context, String msg) {

		// The launcher icon is decoded here and later cropped and shrunk to an 80x80 thumbnail
		// inside WXUtil.
		Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
		WXUtil.sendReq(context,"YOUR_WX_APP_ID","示例商城"+downloadUrl,downloadUrl,bmp,false);
	}

	public static void wxZone(Context context, String msg) {
		Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
		// Passing true selects the timeline scene, while wxFriends passes false for a one-to-one
		// chat.
		WXUtil.sendReq(context,"YOUR_WX_APP_ID","示例商城"+downloadUrl,downloadUrl,bmp,true);
	}



	public static void qqFriends(Activity activity, IUiListener qqShareListener, String msg) {

		// An extra flag of 0 sets neither Qzone bit, so qqFriendsShare shows no toast before
		// sharing.
		QQShareUtil.qqFriendsShare(activity,"YOUR_QQ_APP_ID", EQQShareType.DEFAULT,"示例商城","示例商城"+ downloadUrl, downloadUrl,
				"http://app.shop.example:9090/lib/images/app_icon.png","示例商城", null, 0, qqShareListener);
	}

	public static void qqZone(Activity activity, IUiListener qqShareListener, String msg) {

		EQZoneShareType shareType;

		ArrayList<String> imageUrls = new ArrayList<String>();
		imageUrls.add("http://app.shop.example:9090/lib/images/app_icon.png");

		// IMAGE_TEXT keeps the target URL in the bundle, because qZoneShare drops it only for
		// value 6.
		shareType = EQZoneShareType.IMAGE_TEXT;

		QQShareUtil.qZoneShare(activity,"YOUR_QQ_APP_ID",shareType,"示例商城","示例商城"+downloadUrl, downloadUrl,
				imageUrls,qqShareListener);
	}

}
