/*
 * Starts the QR scanning screen for a result with request code 10, after a toast asking the user
 * to scan the product's QR code. The scan result returns to the index activity's onActivityResult.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.peldetra.page.IndexActivity;
import com.peldetra.utils.ToastUtils;
import com.peldetra.zxing.activity.CaptureActivity;

public final class ScanClickListener implements View.OnClickListener {
	final IndexActivity activity;

	public ScanClickListener(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		ToastUtils.show(this.activity, "请扫描商品二维码");
		Intent intent = new Intent(this.activity, CaptureActivity.class);
		this.activity.startActivityForResult(intent, 10);
	}
}
