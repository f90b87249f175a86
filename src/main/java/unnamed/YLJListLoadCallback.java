package unnamed;

import android.view.View;

import com.peldetra.entity.ResultEntity;
import com.peldetra.entity.YLJData;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.fragment.UserMyYLJListInfoFragment;
import com.peldetra.utils.ToastUtils;

/**
 * One page of the pension ledger: the first page replaces the rows, later pages append; load-more
 * stops at the last page.
 */
public final class YLJListLoadCallback implements AsyncTaskCallBack {
	final UserMyYLJListInfoFragment fragment;
	final int page;

	public YLJListLoadCallback(UserMyYLJListInfoFragment fragment, int page) {
		this.fragment = fragment;
		this.page = page;
	}

	@Override
	public void Success(Object result) {
		ResultEntity entity = (ResultEntity) result;
		YLJData data = (YLJData) entity.getData();
		if (page == 1) {
			fragment.infoList.clear();
		}
		if (data != null && data.getData() != null) {
			fragment.infoList.addAll(data.getData());
		}
		fragment.adapter.notifyDataSetChanged();
		fragment.listView.onRefreshComplete();
		fragment.listView.onLoadMoreComplete();
		if (page >= entity.getTotalpage()) {
			fragment.listView.removeOnLoadMoreListener();
		} else {
			fragment.listView.setOnLoadMoreListener(fragment);
		}
		fragment.emptyText.setVisibility(fragment.infoList.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void Exception(String message) {
		// The page was not loaded, so the next load asks for it again.
		fragment.currentPage = page - 1;
		fragment.listView.onRefreshComplete();
		fragment.listView.onLoadMoreComplete();
		ToastUtils.show(fragment.listView.getContext(), message);
	}
}
