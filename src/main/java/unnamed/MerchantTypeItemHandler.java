/*
 * Fills one row of a merchant-type list on the detail screen with the name of the entry at the
 * same position in CacheUtil.listNearbyMerchantTypeData. The adapter's positions must therefore
 * match that cached list.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.adapter.Adapter;
import com.peldetra.adapter.Adapter.ViewHolder;
import com.peldetra.entity.dto.MerchantScreenPopData;
import com.peldetra.page.MerchantInfoActivity;
import com.peldetra.sys.CacheUtil;

/**
 * 商家分类
 * 
 */
public final class MerchantTypeItemHandler implements Adapter.IHandlerView {
    final MerchantInfoActivity activity;

    public MerchantTypeItemHandler(MerchantInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final View getView(int position, View convertView) {
            MerchantScreenPopData data = CacheUtil.listNearbyMerchantTypeData
                    .get(position);
            TextView text = Adapter.ViewHolder.get(convertView,R.id.item_merchant_type_text);
            text.setText(data.getName());
        return convertView;
    }
}
