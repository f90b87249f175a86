/*
 * Pages through grouped customer types. Each page is a newly inflated GridView whose adapter shows
 * one inner list, so page N shows typeGroups.get(N). Every grid sends its item clicks back to this
 * adapter, which copies the tapped CustomerTypeInfo into a MerchantScreenPopData and opens
 * MerchantListActivity with it. Pages are added to the container in instantiateItem and removed in
 * destroyItem, and the grid view itself serves as the page key.
 */
package com.peldetra.view;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.peldetra.R;
import com.peldetra.entity.CustomerTypeInfo;
import com.peldetra.entity.dto.MerchantScreenPopData;
import com.peldetra.page.MerchantListActivity;

import java.util.List;

/**
 * ViewPager的页布局
 */
public class CustomerTypeView$ViewPagerAdapter extends PagerAdapter implements AdapterView.OnItemClickListener
{
	final CustomerTypeView customerTypeView;
	private List<List<CustomerTypeInfo>> typeGroups;//待加载数据集合
	public CustomerTypeView$ViewPagerAdapter(CustomerTypeView view, List<List<CustomerTypeInfo>> _typeGroups)
	{
		this.customerTypeView = view;
		typeGroups = _typeGroups;
	}
	@Override
	public int getCount(){return typeGroups == null ? 0 : typeGroups.size();}
	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		GridView grid = (GridView)LayoutInflater.from(customerTypeView.context).inflate(R.layout.customer_type_grid_view, null);
		if(grid.getParent() != null)
			((ViewGroup)grid.getParent()).removeView(grid);
		// A new adapter is built for each page instance, so a page that is destroyed and then
		// re-created shows the current contents of its inner list.
		grid.setAdapter(new CustomerTypeView$GridViewdapter(customerTypeView, typeGroups.get(position)));
		grid.setOnItemClickListener(this);
		container.addView(grid);
		return grid;
	}
	@Override
	public boolean isViewFromObject(View arg0, Object arg1)
	{
		// Identity comparison works because instantiateItem returns the added grid itself as the
		// page object.
		return arg0 == arg1;
	}
	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View)object);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The item is read from the clicked grid's own adapter, so it always comes from the page
		// that was tapped.
		CustomerTypeInfo cti = (CustomerTypeInfo)parent.getAdapter().getItem(position);
		if(cti != null)
		{
			MerchantScreenPopData type = new MerchantScreenPopData();
			type.setArea_current_code(cti.getMenu_code());
			type.setName(cti.getMenu_subtitle());
			type.setIconImg(cti.getIcon_url());
			Intent intent = new Intent(customerTypeView.getContext(), MerchantListActivity.class);
			// MerchantListActivity receives the flag under the key isNotTab as the int 1, and the
			// built object under the key type.
			intent.putExtra("isNotTab", 1);
			intent.putExtra("type", type);
			customerTypeView.getContext().startActivity(intent);
		}
	}
}
