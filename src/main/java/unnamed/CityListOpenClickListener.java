/*
 * Button handler used when no supported city matches. It opens the city list in choose mode and
 * closes the welcome activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;

import com.peldetra.app.SystemApplication;
import com.peldetra.page.CityListActivity;

final class CityListOpenClickListener implements DialogInterface.OnClickListener {
	final CityAutoSelector selector;
	
	CityListOpenClickListener(CityAutoSelector selector) {
		this.selector = selector;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Shares a debounce with other handlers through SystemApplication.mLastClickTime, so a
		// click within 500 ms of the last accepted one is ignored. For example, clicks at 1000 and
		// 1300 ms open the list once.
		if (SystemClock.elapsedRealtime() - SystemApplication.mLastClickTime >= 500) {
			SystemApplication.mLastClickTime = SystemClock.elapsedRealtime();
			Intent intent = new Intent(selector.activity, CityListActivity.class);
			intent.putExtra("chooseCity", true);
			selector.activity.startActivity(intent);
			selector.activity.finish();
		}
	}
}
