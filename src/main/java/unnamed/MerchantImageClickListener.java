/*
 * Opens the merchant detail page when a row's image is tapped, the same as tapping the row body,
 * passing the bound merchant as the "Merchant" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.peldetra.entity.Merchant;
import com.peldetra.page.MerchantInfoActivity;

final class MerchantImageClickListener implements View.OnClickListener{
	final CollectMerchantAdapter adapter;
	final Merchant merchant;
	
	MerchantImageClickListener(CollectMerchantAdapter adapter, Merchant merchant) {
		this.adapter = adapter;
		this.merchant = merchant;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.fragment.activity, MerchantInfoActivity.class);
		// putExtra with an object needs Merchant to be Serializable or Parcelable.
		intent.putExtra("Merchant", merchant);
		adapter.fragment.activity.startActivity(intent);
	}
}
