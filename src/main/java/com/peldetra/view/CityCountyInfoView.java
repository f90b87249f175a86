/*
 * Panel listing the current city's counties. initData copies CacheUtil's county list and the
 * current city name into the view. The grid's Adapter then calls back getView for each cell, and
 * the cell whose code equals the cached current area code is marked selected. Clicks on a county
 * or on the change-city row go to listeners the caller passes to the two setters.
 */
package com.peldetra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.adapter.Adapter;
import com.peldetra.entity.CityInfo;
import com.peldetra.sys.CacheUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页城市区县弹出面板：当前城市的区县表格和切换城市一行
 */
public class CityCountyInfoView extends LinearLayout implements Adapter.IHandlerView
{
	private TextView cityNameView;// 当前城市名称
	private View changeCityLayout;// 切换城市
	private GridView countyGrid;// 区县表格
	private List<CityInfo> counties = new ArrayList<CityInfo>();
	private Adapter<CityInfo> adapter;

	public CityCountyInfoView(Context context)
	{
		super(context);
		LayoutInflater.from(context).inflate(R.layout.city_county_layout, this);
		cityNameView = (TextView) findViewById(R.id.tv_city_name);
		changeCityLayout = findViewById(R.id.rl_changecity);
		countyGrid = (GridView) findViewById(R.id.gv_county);
		// The adapter is given this view's list, which initData later refills in place before
		// notifying the adapter.
		adapter = new Adapter<CityInfo>(context, counties, R.layout.city_county_list_item, this);
		countyGrid.setAdapter(adapter);
	}

	/**
	 * Shows the counties of the chosen city as CacheUtil holds them now.
	 */
	public void initData()
	{
		// Cleared first, so a null cached list shows an empty grid instead of the previous city's
		// counties.
		counties.clear();
		if (CacheUtil.listCountyInfo != null)
			counties.addAll(CacheUtil.listCountyInfo);
		if (CacheUtil.cityArea != null)
			cityNameView.setText(CacheUtil.cityArea.getCity_current_name());
		adapter.notifyDataSetChanged();
	}

	public void setOnChangeCityClickListener(View.OnClickListener listener)
	{
		changeCityLayout.setOnClickListener(listener);
	}

	/**
	 * The grid's items are the counties' CityInfo.
	 */
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener)
	{
		countyGrid.setOnItemClickListener(listener);
	}

	@Override
	public View getView(int position, View convertView)
	{
		CityInfo county = counties.get(position);
		TextView nameView = Adapter.ViewHolder.get(convertView, R.id.tv_county_name);
		nameView.setText(county.getCurrentName());
		// 当前所在区县高亮
		boolean current = CacheUtil.cityArea != null && county.getCurrentCode() != null
				&& county.getCurrentCode().equals(CacheUtil.cityArea.getArea_current_code());
		// A county without a code, or no cached area, is never selected; the flag is set on every
		// call, so a recycled cell loses an old highlight.
		nameView.setSelected(current);
		return convertView;
	}
}
