/*
 * Opens AddressListActivity for a result with request code 1, so its result comes back to
 * OrderAddressActivity's onActivityResult tagged with that code.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.peldetra.page.AddressListActivity;
import com.peldetra.page.OrderAddressActivity;

public final class OpenAddressListListener implements View.OnClickListener {
	
	private final OrderAddressActivity activity;
	
	public OpenAddressListListener(OrderAddressActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, AddressListActivity.class), 1);
	}

}
