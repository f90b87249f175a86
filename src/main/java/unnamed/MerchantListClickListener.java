/*
 * Opens the full merchant list from the index screen, passing the int extra isNotTab set to 1.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.peldetra.page.IndexActivity;
import com.peldetra.page.MerchantListActivity;

public final class MerchantListClickListener implements View.OnClickListener {
	final IndexActivity activity;

	public MerchantListClickListener(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(this.activity, MerchantListActivity.class);
		intent.putExtra("isNotTab", 1);
		this.activity.startActivity(intent);
	}
}
