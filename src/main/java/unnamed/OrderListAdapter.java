/*
 * Passes the context, order list, order_list_item layout and view handler to the Adapter base
 * class and keeps a reference to the order list activity.
 */
package unnamed;

import com.peldetra.R;
import android.content.Context;

import com.peldetra.adapter.Adapter;
import com.peldetra.page.OrderListActivity;

import java.util.List;

public final class OrderListAdapter extends Adapter
{
	final OrderListActivity activity;

	public OrderListAdapter(OrderListActivity activity, Context paramContext, List orderList,
			Adapter.IHandlerView actHandlerView)
	{
		super(paramContext, orderList, R.layout.order_list_item, actHandlerView);
		this.activity = activity;
	}
}
