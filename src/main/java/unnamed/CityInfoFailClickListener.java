/*
 * Button handler for a failed city-data request. Any button click finishes the welcome activity
 * held by the callback.
 */
package unnamed;

import android.content.DialogInterface;

final class CityInfoFailClickListener implements DialogInterface.OnClickListener {
	final CityInfoCallBack callBack;
	
	CityInfoFailClickListener(CityInfoCallBack callBack) {
		this.callBack = callBack;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		callBack.activity.finish();
	}
}
