/*
 * Toggles a collected merchant's selected flag when its icon is clicked and redraws that icon. The
 * flag lives on the Merchant object, so CollectMerchantAdapter shows the same state when the row
 * is bound again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.peldetra.R;
import com.peldetra.entity.Merchant;

final class MerchantSelectClickListener implements View.OnClickListener{
	final CollectMerchantAdapter adapter;
	final Merchant merchant;
	
	MerchantSelectClickListener(CollectMerchantAdapter adapter, Merchant merchant) {
		this.adapter = adapter;
		this.merchant = merchant;
	}
	
	@Override
	public void onClick(View v) {
		// The cast holds because CollectMerchantAdapter attaches this listener to the ck_select
		// ImageView.
		ImageView ckSelect = (ImageView) v;
		merchant.setIsSelect(!merchant.isSelect());
		if(merchant.isSelect()){
			ckSelect.setImageResource(R.drawable.ic_checked);
		}else{
			ckSelect.setImageResource(R.drawable.ic_uncheck);
		}
	}
}
