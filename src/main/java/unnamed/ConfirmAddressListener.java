/*
 * Closes OrderAddressActivity with RESULT_OK and an Intent carrying no extras, so the caller
 * learns only that the screen was confirmed.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.peldetra.page.OrderAddressActivity;

public final class ConfirmAddressListener implements View.OnClickListener {
	
	private final OrderAddressActivity activity;
	
	public ConfirmAddressListener(OrderAddressActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

}
