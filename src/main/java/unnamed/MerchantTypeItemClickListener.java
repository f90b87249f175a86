/*
 * Handles a tap in the merchant-type popup. It takes the cached type at that position as the
 * selection and shows its name in both the filter label and the page title. It then closes the
 * popup and reloads from page 0 with refreshMode 0, which MerchantListLoadCallback treats as a
 * replace.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.peldetra.entity.dto.MerchantScreenPopData;
import com.peldetra.page.MerchantListActivity;
import com.peldetra.sys.CacheUtil;

/**
 * 商家类型
 * 
 */
public final class MerchantTypeItemClickListener implements AdapterView.OnItemClickListener {
	final MerchantListActivity activity;

	public MerchantTypeItemClickListener(MerchantListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		MerchantScreenPopData item = CacheUtil.listMerchantTypeData
				.get(position);
		// selectedType is the value MerchantAreaItemHandler compares against when it highlights
		// the chosen row.
		activity.selectedType = item;
		activity.typeText.setText(activity.selectedType.getName());
		activity.titleView.setText(activity.selectedType.getName());
		activity.typePopup.dismissPopupWindow();

		activity.pageIndex = 0;
		activity.refreshMode = 0;

		MerchantListActivity.reloadMerchants(activity);
	}
}
