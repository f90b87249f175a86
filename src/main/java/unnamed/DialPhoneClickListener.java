/*
 * Opens the phone dialer with a fixed number filled in. ACTION_DIAL only fills the dialer, so no
 * call permission is needed and the user must press call.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.peldetra.page.fragment.FindPwdOneFragment;

public final class DialPhoneClickListener implements View.OnClickListener {
	final FindPwdOneFragment fragment;

	public DialPhoneClickListener(FindPwdOneFragment fragment) {
		this.fragment = fragment;
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		Uri uri = Uri.parse("tel:" + "000-0000-000");
		Intent intent = new Intent(Intent.ACTION_DIAL, uri);
		fragment.startActivity(intent);
	}
}
