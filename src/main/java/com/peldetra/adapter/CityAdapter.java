/*
 * Backs a sectioned city list. getCount uses the flat cities list. Each row's CityInfo is found by
 * mapping the position to a section through sectionPositions, then indexing that section's list in
 * citiesBySection under the matching name. Rows 0, 1 and 2 get special view types: a header layout
 * and two plain TextViews. Later rows use the item layout, which shows the section title only on a
 * section's first row. getSectionForPosition and getPositionForSection also implement
 * SectionIndexer.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.entity.CityInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import unnamed.CityViewHolder;

public class CityAdapter extends BaseAdapter implements SectionIndexer{

	private List<CityInfo> cities;
	/**
	 * Keyed by the entries of sectionNames; each list holds one section's cities in row order.
	 */
	private Map<String,List<CityInfo>> citiesBySection;
	private ArrayList<String> sectionNames;
	/**
	 * Starting row of each section in ascending order, index-aligned with sectionNames;
	 * getSectionForPosition binary-searches it.
	 */
	private ArrayList<Integer> sectionPositions;
	private LayoutInflater inflater;
	private Context context;
	//item view 类型
	private final int typeHeader = 0;
	private final int typeText = 1;
	private final int typeItem = 2;
	private final int typeOther = 3;
	
	public CityAdapter(Context context,List<CityInfo> cities,ArrayList<String> sectionNames,ArrayList<Integer> sectionPositions,Map<String,List<CityInfo>> citiesBySection)
	{
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.cities = cities;
		this.sectionNames = sectionNames;
		this.sectionPositions = sectionPositions;
		this.citiesBySection = citiesBySection;
	}
	@Override
	public int getCount() {
		// The row count comes from the flat list, so it must equal the total size of all section
		// lists, or the per-section lookups index past a section's end.
		return cities.size();
	}

	@Override
	public CityInfo getItem(int position) {
		int sectionIndex = getSectionForPosition(position);
		// Example: with sectionPositions [0, 3, 8], position 5 falls in section 1 and is index 2
		// within it.
		int indexInSection = position - getPositionForSection(sectionIndex);
		CityInfo info = citiesBySection.get(sectionNames.get(sectionIndex)).get(indexInSection);
		return info;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getItemViewType(int position) {
		// The first three rows get fixed types whatever their data. The final return is reached
		// only for negative positions.
		if(position == 0)
		{
			return typeHeader;
		}
		else if(position == 1 || position == 2)
		{
			return typeText;
		}
		else if(position > 2)
		{
			return typeItem;
		}
		return typeItem;
	}
	
	@Override
	public int getViewTypeCount() {
		// Matches the three values getItemViewType returns (0, 1, 2); the list view expects every
		// returned type to be below this count.
		return 3;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CityViewHolder headerViewHolder = null;
		CityViewHolder itemViewHolder = null;
		TextView textView = null;
		
		int viewType = getItemViewType(position);
		// A new row view is built and its holder stored as the tag, while a recycled one reuses
		// its tag. This works because the list passes back only views of the same type.
		if(convertView == null)
		{
			switch (viewType) {
			case typeHeader:
				convertView = inflater.inflate(R.layout.city_header_item, null);
				headerViewHolder = new CityViewHolder(this, (byte) 0);
				headerViewHolder.subtitleView = (TextView)convertView.findViewById(R.id.header_city_name);
				convertView.setTag(headerViewHolder);
				break;
			case typeText:
				textView = new TextView(context);
				textView.setPadding(30, 10, 10, 00);
				textView.setTextSize(18.0f);
				textView.setClickable(true);
				convertView =  textView;
				// For text rows the TextView is its own tag, so recycling needs no holder.
				convertView.setTag(textView);
				break;
			case typeItem:
				convertView=inflater.inflate(R.layout.city_item,null);
				itemViewHolder = new CityViewHolder(this, (byte) 0);
				itemViewHolder.titleView = (TextView)convertView.findViewById(R.id.city_item_title);
				itemViewHolder.subtitleView = (TextView)convertView.findViewById(R.id.city_item_name);
				convertView.setTag(itemViewHolder);
				break;
			}
		}
		else
		{
			switch (viewType) {
			case typeHeader:
				headerViewHolder = (CityViewHolder)convertView.getTag();
				break;
			case typeText:
				textView = (TextView)convertView.getTag();
				break;
			case typeItem:
				itemViewHolder = (CityViewHolder)convertView.getTag();
				break;
			}
		}
		
		int sectionIndex = getSectionForPosition(position);
		int indexInSection = position - getPositionForSection(sectionIndex);
		// sectionPositions must start at 0; otherwise rows before the first start map to section
		// -1, and sectionNames.get throws.
		CityInfo info = citiesBySection.get(sectionNames.get(sectionIndex)).get(indexInSection);
		
		if(info != null)
		{
			switch (viewType) {
			case typeHeader:
				headerViewHolder.subtitleView.setText(info.getCurrentName());
				break;
			case typeText:
				textView.setText(info.getCurrentName());
				break;
			case typeItem:
				// Only a section's first row shows the section name as a title; other rows use
				// GONE so the hidden title takes no space.
				if(getPositionForSection(sectionIndex) == position)
				{
					itemViewHolder.titleView.setVisibility(View.VISIBLE);
					itemViewHolder.titleView.setText(sectionNames.get(sectionIndex));
				}
				else
				{
					itemViewHolder.titleView.setVisibility(View.GONE);
				}
				itemViewHolder.subtitleView.setText(info.getCurrentName());
				
				//根据城市是否开通设置文字颜色
				if(info.getIsOpen().equals("0"))
				{
					itemViewHolder.subtitleView.setTextColor(context.getResources().getColor(R.color.app_city_no_open_color));
				}
				else
				{
					itemViewHolder.subtitleView.setTextColor(context.getResources().getColor(R.color.app_city_open_color));
				}
				break;
			}
			
		}
		
		return convertView;
	}
	
	@Override
	public Object[] getSections() {
		return sectionNames.toArray();
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		// Out-of-range section indexes return -1 instead of throwing.
		if(sectionIndex >= 0 && sectionPositions.size() > sectionIndex)
			return sectionPositions.get(sectionIndex);
		else
			return -1;
	}
	@Override
	public int getSectionForPosition(int position) {
		// Positions outside 0 to getCount()-1 return -1.
		if(position < 0 || getCount() <= position)
			return -1;
		int index=Arrays.binarySearch(sectionPositions.toArray(), position); 
		// An exact hit is a section start. Otherwise binarySearch returns -(insertion point)-1,
		// and -index-2 turns that into the section before the insertion point. Example: with [0,
		// 3, 8], position 9 gives -4, then 2.
		return index >= 0 ? index : -index -2;
	}
}
