/*
 * Tap handler that opens the location screen from the index activity with a plain startActivity
 * call, passing no extras and expecting no result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.peldetra.page.IndexActivity;
import com.peldetra.page.LocationActivity;

public final class LocationClickListener implements View.OnClickListener {
	final IndexActivity activity;

	public LocationClickListener(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.startActivity(new Intent(this.activity, LocationActivity.class));
	}
}
