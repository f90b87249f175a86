/*
 * Shows a coupon's consume code both as text and as a QR image. onCreate reads "consume_code" from
 * the intent, renders it through createQRCode and shows it formatted by CommonUtil.formatCoupon.
 * The bitmap is kept in qrBitmap so that onDestroy can recycle it.
 */
package com.peldetra.page;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.peldetra.R;
import com.peldetra.utils.CommonUtil;
import com.peldetra.utils.EncodingHandler;
import com.peldetra.utils.ToastUtils;
import com.peldetra.view.HeaderBarView;

/**
 * 代金劵显示
 */
public class OrderCouponViewActivity extends BaseActivity {

	private HeaderBarView headerBar;
	private Bitmap qrBitmap = null;
	private ImageView qrCodeView;// 二维码
	private TextView codeView;// 号码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_coupon_view);

		headerBar = $(R.id.header_refund_apply);
		headerBar.setTitle("代金劵");
		qrCodeView = $(R.id.qr_code_view);
		codeView = $(R.id.coupon_num_view);
		if (getIntent().getExtras() != null) {
			String coupon = getIntent().getStringExtra("consume_code");
			createQRCode(coupon);
			codeView.setText(CommonUtil.formatCoupon(coupon));
		}

	}

	/**
	 * 创建二维码
	 */
	public void createQRCode(String content) {
		try {
			if (!TextUtils.isEmpty(content)) {
				// The encoded content is the code with a fixed "jfb-voucher:" prefix. An empty or
				// null code shows a toast instead and leaves the image unset; an encoding failure
				// shows a different toast.
				qrBitmap = EncodingHandler.createQRCode("jfb-voucher:"
						+ content, 220);
				qrCodeView.setImageBitmap(qrBitmap);
			} else {
				ToastUtils.show(this, "没有券码不能生成二维码");
			}
		} catch (WriterException e) {
			e.printStackTrace();
			ToastUtils.show(this, "生成二维码失败");
		}
	}

	@Override
	protected void onDestroy() {
		if (qrBitmap != null) {
			// qrBitmap stays null when no QR was created, so the check skips recycling in that
			// case.
			qrBitmap.recycle();
		}
		super.onDestroy();
	}

}
