/*
 * Keeps up to 15 inflated goods-image views for reuse. obtain takes a pooled view when one is free
 * and otherwise inflates a new one from the owning activity's inflater; recycle puts a view back
 * into the pool.
 */
package com.peldetra.page;

import android.support.v4.util.Pools;
import android.view.View;
import android.view.ViewGroup;

import com.peldetra.R;

public class OrderListActivity$GoodsViewPool implements com.peldetra.adapter.Adapter.ViewPool {
	final OrderListActivity owner;
	Pools.SimplePool<View> viewPool;

	public OrderListActivity$GoodsViewPool (OrderListActivity orderListActivity) {
		owner = orderListActivity;
		// With a capacity of 15, a release made while 15 views are already pooled returns false,
		// which is ignored here, so that view is simply not kept.
		viewPool = new Pools.SimplePool<View>(15);
	}

	public View obtain (ViewGroup viewGroup) {
		View view = viewPool.acquire();
		if (view == null) {
			// Inflated against the parent so layout params fit it, but not attached (attachToRoot
			// false); adding the view to a parent is left to the caller.
			view = owner.getLayoutInflater().inflate(R.layout.order_goods_image, viewGroup, false);
		}
		return view;
	}

	public void recycle (View view) {
		viewPool.release(view);
	}
}
