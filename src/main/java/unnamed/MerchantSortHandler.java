/*
 * Binds each row of the merchant sort options from CacheUtil.listIntelligentSortingDataData,
 * highlighting the row whose id equals the activity's selectedSort id.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.adapter.Adapter;
import com.peldetra.entity.dto.MerchantScreenPopData;
import com.peldetra.page.MerchantListActivity;
import com.peldetra.sys.CacheUtil;

/** 
 * 商家智能排序列表项
 */
public final class MerchantSortHandler implements Adapter.IHandlerView {
	
	private final MerchantListActivity activity;
	
	public MerchantSortHandler(MerchantListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public View getView(int position, View mView) {
		MerchantScreenPopData item = CacheUtil.listIntelligentSortingDataData.get(position);
    	Adapter.ViewHolder.get(mView, R.id.img_select);
    	TextView textCoupon = (TextView) Adapter.ViewHolder.get(mView, R.id.text_typename);
    	LinearLayout linearType = (LinearLayout) Adapter.ViewHolder.get(mView, R.id.ll_typename);
    	// selectedSort must be non-null. The matching row gets the qianfen background and every
    	// other row white, so recycled rows lose an old highlight.
    	if(item.get_id() == activity.selectedSort.get_id()){
    		linearType.setBackgroundColor(activity.getResources().getColor(R.color.qianfen));
    	}else{
    		linearType.setBackgroundColor(activity.getResources().getColor(R.color.white));
    	}
    	textCoupon.setText(item.getName());
		return mView;
	}

}
