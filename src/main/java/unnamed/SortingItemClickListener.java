/*
 * Handles a tap in the sort popup. It stores the cached sort option at that position as
 * selectedSort, shows its name, closes the popup and reloads the merchants.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.peldetra.entity.dto.MerchantScreenPopData;
import com.peldetra.page.MerchantListActivity;
import com.peldetra.sys.CacheUtil;

/**
 * 点击排序
 * 
 */
public final class SortingItemClickListener implements AdapterView.OnItemClickListener {
    final MerchantListActivity activity;

    public SortingItemClickListener(MerchantListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        MerchantScreenPopData item = CacheUtil.listIntelligentSortingDataData
                .get(position);
        activity.selectedSort = item;
        activity.sortText.setText(activity.selectedSort.getName());
        activity.sortPopup.dismissPopupWindow();

        // Paging restarts at 0, and refreshMode 0 makes MerchantListLoadCallback clear the old
        // rows, so the newly sorted results are not appended after the old order.
        activity.pageIndex = 0;
        activity.refreshMode = 0;

        MerchantListActivity.reloadMerchants(activity);
    }

}
