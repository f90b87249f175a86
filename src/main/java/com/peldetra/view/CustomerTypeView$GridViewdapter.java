/*
 * Turns one page's list of CustomerTypeInfo entries into grid cells, each showing an icon loaded
 * asynchronously through the shared ImageLoader and the entry's menu subtitle. getView reuses
 * cells through a CustomerTypeView$HolderView kept as the view tag, so findViewById runs only when
 * a cell is first inflated.
 */
package com.peldetra.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.adapter.ImageLoaderAdapter;
import com.peldetra.entity.CustomerTypeInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * GridView装饰类，用于控制异步加载图片的显示
 */
public class CustomerTypeView$GridViewdapter extends ImageLoaderAdapter
{
	final CustomerTypeView customerTypeView;
	private List<CustomerTypeInfo> items;
	public CustomerTypeView$GridViewdapter(CustomerTypeView view, List<CustomerTypeInfo> _items)
	{
		this.customerTypeView = view;
		items = _items;
	}
	@Override
	public int getCount(){return items == null ? 0 : items.size();}
	@Override
	public Object getItem(int position){return items.get(position);}
	@Override
	public long getItemId(int position){return position;}
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		CustomerTypeView$HolderView holderView = null;
		if(convertView == null)
		{
			convertView = LayoutInflater.from(customerTypeView.context).inflate(R.layout.customer_type_grid_item, null);
			holderView = new CustomerTypeView$HolderView(customerTypeView);
			holderView.iv_icon = (ImageView)convertView.findViewById(R.id.iv_icon);
			holderView.tv_name = (TextView)convertView.findViewById(R.id.tv_name);
			convertView.setTag(holderView);
		}
		else
			holderView = (CustomerTypeView$HolderView)convertView.getTag();
		//填充数据显示
		CustomerTypeInfo item = items.get(position);
		// A null entry leaves a reused cell with whatever icon and name it showed before.
		if(item != null)
		{
			// displayOptions comes from ImageLoaderAdapter.
			ImageLoader.getInstance().displayImage(item.getIcon_url(), holderView.iv_icon, displayOptions);//异步加载图片

			holderView.tv_name.setText(item.getMenu_subtitle());
		}
		return convertView;
	}
}
