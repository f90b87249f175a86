/*
 * Button handler that opens the system Wi-Fi settings and closes the welcome activity. It applies
 * the shared 500 ms click debounce held in SystemApplication.mLastClickTime.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;

import com.peldetra.app.SystemApplication;
import com.peldetra.page.WelcomeActivity;

public final class WifiSettingsClickListener implements DialogInterface.OnClickListener {
	final WelcomeActivity activity;
	public WifiSettingsClickListener(WelcomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (SystemClock.elapsedRealtime()
				- SystemApplication.mLastClickTime >= 500) {
		
			// The timestamp is updated only for accepted clicks, so clicks at 0, 300 and 600 ms
			// act at 0 and 600.
			SystemApplication.mLastClickTime = SystemClock
					.elapsedRealtime();
			
			Intent intent = new Intent(
					Settings.ACTION_WIFI_SETTINGS);
			activity.startActivity(intent);
			activity.finish();
		}
	}
}
