/*
 * Builds each row of the merchant-type list from the cached type list and highlights the row whose
 * code matches the activity's selected type. Every other row gets a white background. The
 * background is set before the text, and the recycled view is returned.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.adapter.Adapter;
import com.peldetra.adapter.Adapter.ViewHolder;
import com.peldetra.entity.dto.MerchantScreenPopData;
import com.peldetra.page.MerchantListActivity;
import com.peldetra.sys.CacheUtil;

/**
 * 商家类型列表项，选中项高亮
 * 
 */
public final class MerchantAreaItemHandler implements Adapter.IHandlerView {

	final MerchantListActivity activity;

	public MerchantAreaItemHandler(MerchantListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final View getView(int position, View convertView) {
		MerchantScreenPopData item = CacheUtil.listMerchantTypeData
				.get(position);
		Adapter.ViewHolder.get(convertView,R.id.merchant_item_background);
		TextView text = Adapter.ViewHolder.get(convertView,R.id.item_merchant_type_text);
		LinearLayout layout = Adapter.ViewHolder.get(convertView,R.id.area_item);
		// This compares codes with selectedType, so selectedType must be non-null before the list
		// renders. Both branches set a color, so a recycled row never keeps a highlight left over
		// from another position.
		if (item.getArea_current_code().equals(
				activity.selectedType.getArea_current_code())) {
			layout.setBackgroundColor(activity.getResources().getColor(
					R.color.listCHosenColor));
		} else {
			layout.setBackgroundColor(activity.getResources().getColor(
					R.color.whiteColor));
		}
		text.setText(item.getName());
		return convertView;
	}

}
