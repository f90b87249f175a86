/*
 * Closes any open popup before starting the city list screen for a result. The reply arrives in
 * the index activity's onActivityResult with request code 11.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.peldetra.page.CityListActivity;
import com.peldetra.page.IndexActivity;

public final class CityListClickListener implements View.OnClickListener {
	final IndexActivity activity;

	public CityListClickListener(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		IndexActivity.getPopupFactory(this.activity).dismissPopupWindow();
		Intent intent = new Intent(this.activity, CityListActivity.class);
		this.activity.startActivityForResult(intent, 11);
	}
}
