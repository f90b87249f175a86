package unnamed;

import android.content.Context;

import com.peldetra.adapter.Adapter;
import com.peldetra.page.OrderListActivity;

import java.util.List;

/**
 * Order list adapter. The list and handler go to the base Adapter together with a fixed row layout
 * id.
 */
public final class OrderListAdapter extends Adapter
{
	final OrderListActivity activity;

	public OrderListAdapter(OrderListActivity activity, Context paramContext, List orderList,
			Adapter.IHandlerView actHandlerView)
	{
		super(paramContext, orderList, 2130968745, actHandlerView);
		this.activity = activity;
	}
}
