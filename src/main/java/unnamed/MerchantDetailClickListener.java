/*
 * Opens the merchant detail page for the merchant captured when the row was bound, passing it as
 * the "Merchant" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.peldetra.entity.Merchant;
import com.peldetra.page.MerchantInfoActivity;

final class MerchantDetailClickListener implements View.OnClickListener{
	final CollectMerchantAdapter adapter;
	final Merchant merchant;
	
	MerchantDetailClickListener(CollectMerchantAdapter adapter, Merchant merchant) {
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
