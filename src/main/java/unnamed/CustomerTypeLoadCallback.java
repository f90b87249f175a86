/*
 * Receives the customer type list from an async request. On success or failure it hides the
 * loading indicator. On success it also caches the list and splits it into pages of four, then
 * posts the indicator and pager rebuild to a Handler on the current thread's looper.
 */
package unnamed;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.peldetra.entity.ResultEntity;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.sys.CacheUtil;
import com.peldetra.view.CustomerTypeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 	客户类型列表加载 回调接口 实现
 *
 */
public final class CustomerTypeLoadCallback implements AsyncTaskCallBack {

	// 客户类型View，外部类 CustomerTypeView
	private final CustomerTypeView view;

	public CustomerTypeLoadCallback(CustomerTypeView view) {
		this.view = view;
	}

	@Override
	public final void Success(Object result) {
		ResultEntity entity = (ResultEntity) result;
		// 停止动画
		CustomerTypeView.getLoadingAnimation(view).stop();
		// 隐藏加载
		CustomerTypeView.getLoadingLayout(view).setVisibility(View.GONE);
		List customerList = (List) entity
				.getData();
		if (customerList != null) {
			// 更新缓存数据
			CacheUtil.listCustomerTypeInfo = customerList;
			// 每一页的四个客户类型
			CustomerTypeView.setTypeGroups(view, new ArrayList());
			// 客户类型的页码数
			int pages = 1;
			// 总条数
			int totalSize = customerList.size();
			// Pages are size over four rounded up, with at least one: 9 items give 9/4 = 2 plus 1
			// for the remainder, so 3 pages, and an empty list still gives 1 empty page.
			if (totalSize <= 4) {
				pages = 1;
			} else {
				int m = totalSize % 4;
				if (m == 0) {
					pages = totalSize / 4;
				} else {
					pages = totalSize / 4 + 1;
				}
			}
			for (int i = 0; i < pages; i++) {
				int startIndex = i * 4;
				// The last page is clipped to the list size, so with 9 items page 2 is subList(8,
				// 9); subList returns views backed by the cached list.
				int endIndex = (i + 1) * 4;
				if (endIndex > customerList.size()) {
					endIndex = customerList.size();
				}
				CustomerTypeView.getTypeGroups(view).add(customerList.subList(startIndex, endIndex));
			}
			new Handler().post(new CustomerTypeIndicatorUpdater(view));
		}
	}

	@Override
	public final void Exception(String e) {
		// 停止动画
		CustomerTypeView.getLoadingAnimation(view).stop();
		// 隐藏加载
		CustomerTypeView.getLoadingLayout(view).setVisibility(View.GONE);
		Log.e("CustomerTypeView", " -----initData---->" + e);

	}


}
