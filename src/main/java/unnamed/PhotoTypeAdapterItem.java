/*
 * Binds one photo-type tab of PhotoInfoActivity. It shows the type's name from the activity's
 * types list and colours the tab's background view with name_text when its position equals
 * selectedTypeIndex, and white otherwise.
 */
package unnamed;

import static com.peldetra.adapter.Adapter.ViewHolder.get;

import android.view.View;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.adapter.Adapter.IHandlerView;
import com.peldetra.entity.MerchantImageType;
import com.peldetra.page.PhotoInfoActivity;

public final class PhotoTypeAdapterItem implements IHandlerView {
	final PhotoInfoActivity activity;

	public PhotoTypeAdapterItem(PhotoInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public View getView(int position, View cvtView) {
		MerchantImageType item = activity.types.get(position);

		TextView tv = (TextView) get(cvtView,
				R.id.listview_product_download_style_text);
		TextView tv_bg = (TextView) get(cvtView,
				R.id.listview_product_download_style_text_bg);
		tv.setText(item.type_name);
		// Both branches set a colour because row views are reused. For example, with
		// selectedTypeIndex 0 only the first tab, the all-photos tab, is highlighted.
		if (position == activity.selectedTypeIndex) {
			tv_bg.setBackgroundColor(activity.getResources().getColor(
					R.color.name_text));
		} else {
			tv_bg.setBackgroundColor(activity.getResources().getColor(
					R.color.white));
		}
		return cvtView;
	}
}
