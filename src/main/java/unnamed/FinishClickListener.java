/*
 * Closes AddressListActivity with RESULT_OK and an empty Intent, so the caller receives success
 * but no extras.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.peldetra.page.AddressListActivity;

/** 完成点击事件 */
public final class FinishClickListener implements View.OnClickListener {
	
	public FinishClickListener(AddressListActivity act) {
		activity = act;
	}
	
	private final AddressListActivity activity;

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		// Set before finish() so this is the result the caller receives.
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

}
