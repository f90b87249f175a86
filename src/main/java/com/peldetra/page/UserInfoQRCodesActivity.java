/*
 * Shows a QR code of the cached mobile number with the prefix "jfb-userid:" and a size argument of
 * 220. The bitmap is kept in a field so onDestroy can recycle it; if the mobile number is empty,
 * no image is set.
 */
package com.peldetra.page;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.google.zxing.WriterException;
import com.peldetra.R;
import com.peldetra.sys.CacheUtil;
import com.peldetra.utils.EncodingHandler;
import com.peldetra.utils.ToastUtils;
import com.peldetra.view.HeaderBarView;

public class UserInfoQRCodesActivity extends BaseActivity{
	private HeaderBarView headerBar;
	private ImageView qrImageView;
	private Bitmap qrBitmap = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_qr_codes);
		
		headerBar = (HeaderBarView) findViewById(R.id.header_bar);
		headerBar.setTitle("我的二维码");
		
		qrImageView = (ImageView) findViewById(R.id.text_codes);
		
		String mobile = CacheUtil.userInfo.getmMobile();
		if (!TextUtils.isEmpty(mobile)){
			try {
				qrBitmap = EncodingHandler.createQRCode("jfb-userid:"+mobile, 220);
				qrImageView.setImageBitmap(qrBitmap);
			} catch (WriterException e) {
				e.printStackTrace();
				// A failed encoding shows a toast and leaves qrBitmap null, which onDestroy then
				// skips.
				ToastUtils.show(this, "生成二维码失败");
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		if (qrBitmap != null){
			qrBitmap.recycle();
		}
		super.onDestroy();
	}
}
