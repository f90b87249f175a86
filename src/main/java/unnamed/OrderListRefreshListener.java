/*
 * Pull-to-refresh handler for the order list that sets the page index and the status-changed flag
 * before each load; OrderListLoadCallBack then uses that flag to replace or append rows.
 */
package unnamed;

import com.peldetra.page.OrderListActivity;
import com.peldetra.view.refreshext.ImprovedListView;
import com.peldetra.view.refreshext.PullToRefreshBase;

public final class OrderListRefreshListener 
  implements PullToRefreshBase.OnRefreshListener<ImprovedListView>
{
	final OrderListActivity activity;
	
  public OrderListRefreshListener(OrderListActivity activity)
  {
	  this.activity = activity;
  }

  public final void onPullDownToRefresh(PullToRefreshBase<ImprovedListView> refreshView)
  {
    // Pull-down resets the page index and marks the status as changed, so the result replaces the
    // list.
    OrderListActivity.resetPageIndex(this.activity);
    OrderListActivity.setStatusChanged(this.activity, true);
    activity.loadOrders();
  }

  public final void onPullUpToRefresh(PullToRefreshBase<ImprovedListView> refreshView)
  {
    // Pull-up is dropped while a load is in flight; the flag set below is cleared by
    // OrderListLoadCallBack on success or failure.
    if (!OrderListActivity.isLoadingData(activity))
    {
      OrderListActivity.incrementPageIndex(activity);
      OrderListActivity.setStatusChanged(activity, false);
      activity.loadOrders();
      OrderListActivity.setLoadingData(activity, true);
    }
  }
}
