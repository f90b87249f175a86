/*
 * Caches a grid cell's icon and name views so that reused cells skip view lookups, and keeps the
 * owning CustomerTypeView.
 */
package com.peldetra.view;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * GridView展示项持有类
 */
public class CustomerTypeView$HolderView
{
	public ImageView iv_icon;//图标
	public TextView tv_name;//名称
	final CustomerTypeView customerTypeView;
	public CustomerTypeView$HolderView(CustomerTypeView view)
	{
		this.customerTypeView = view;
	}
}
