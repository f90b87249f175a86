/*
 * Handles a page of orders returned for the order list screen. Success ends the loading and
 * refresh state, then either replaces or appends the rows depending on the status-changed flag,
 * decides whether more pages may exist, and refreshes the adapter and pull-to-refresh view.
 * Exception ends the same state and shows a fixed connection-error toast.
 */
package unnamed;

import android.view.View;

import com.peldetra.entity.PagedPOJO;
import com.peldetra.entity.ResultEntity;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.OrderListActivity;
import com.peldetra.utils.ToastUtils;

public final class OrderListLoadCallBack
  implements AsyncTaskCallBack
{
	final OrderListActivity activity;
  public OrderListLoadCallBack(OrderListActivity paramOrderListActivity)
  {
    this.activity = paramOrderListActivity;
  }

  public final void Success(Object paramObject)
  {
    // flag becomes the list's has-more-data value; it ends false for a null result, an empty page
    // or a short page.
    boolean flag;
    ResultEntity localResultEntity = (ResultEntity)paramObject;
    // Loading and refresh-task state are cleared before the result is checked, so even a null
    // result lets the next pull-up run.
    OrderListActivity.setLoadingData(this.activity, false);
    OrderListActivity.clearRefreshTask(this.activity);
    if (localResultEntity != null)
    {
      PagedPOJO localPagedPOJO = (PagedPOJO)localResultEntity.getData();
      if ((localPagedPOJO != null) && (localPagedPOJO.getRows() != null) && (localPagedPOJO.getRows().size() > 0))
      {
        OrderListActivity.getLeftTextView(this.activity).setVisibility(View.GONE);
        OrderListActivity.getRightTextView(this.activity).setVisibility(View.GONE);
        // Pull-down sets the status-changed flag, so its page replaces the list; pull-up clears
        // it, so its page is appended.
        if (OrderListActivity.hasStatusChanged(this.activity))
          OrderListActivity.getOrders(this.activity).clear();
        OrderListActivity.getOrders(this.activity).addAll(localPagedPOJO.getRows());
        // a full page means more rows may follow
        if (localPagedPOJO.getRows().size() >= OrderListActivity.getPageSize(this.activity))
          flag = true;
        else
        {
          // A page size of 10 with 7 rows lands here and ends paging; 10 rows would have kept it
          // going.
          flag = false;
        }
      }
      else
      {
        // An empty page after a status change still clears the list, so a refresh with no results
        // shows no stale rows.
        if (OrderListActivity.hasStatusChanged(this.activity))
        {
          OrderListActivity.getOrders(this.activity).clear();
        }
        flag = false;
      }
    }
    else
    {
      flag = false;
    }
    // These steps run on every path through Success, whatever the result held.
    OrderListActivity.getOrderAdapter(this.activity).notifyDataSetChanged();
    OrderListActivity.getRefreshListView(this.activity).onPullDownRefreshComplete();
    OrderListActivity.getRefreshListView(this.activity).onPullUpRefreshComplete();
    OrderListActivity.getRefreshListView(this.activity).setHasMoreData(flag);
    OrderListActivity.refreshLastUpdatedLabel(this.activity);
    OrderListActivity.isRefresh = false;
    OrderListActivity.getDialogManager(this.activity).dismissLoadingDialog();
  }

  /**
   * Leaves the orders and the has-more-data setting untouched and ignores paramString, showing a
   * fixed toast instead.
   */
  public final void Exception(String paramString)
  {
    OrderListActivity.setLoadingData(this.activity, false);
    OrderListActivity.clearRefreshTask(this.activity);
    OrderListActivity.getRefreshListView(this.activity).onPullDownRefreshComplete();
    OrderListActivity.getRefreshListView(this.activity).onPullUpRefreshComplete();
    OrderListActivity.isRefresh = false;
    OrderListActivity.getDialogManager(this.activity).dismissLoadingDialog();
    ToastUtils.show(this.activity, "连接异常，请稍候再试");
  }
}
