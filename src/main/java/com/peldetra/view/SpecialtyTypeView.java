/*
 * Grid of category strings for the recommended-specialty page. initView binds an Adapter over
 * typeList, using the item_bord layout and a SpecialtyTypeItemViewProvider built with this view.
 * The view is the grid's own item-click listener and forwards each click to the listener the owner
 * sets. setTypeList changes typeList in place, so the adapter keeps reading the same list object.
 * getTypeList exposes that list to the item provider.
 */
package com.peldetra.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.peldetra.R;
import com.peldetra.adapter.Adapter;
import com.peldetra.adapter.Adapter.IHandlerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.SpecialtyTypeItemViewProvider;

/**
 * 
* @Description 推荐特产 分类部分
 */
public class SpecialtyTypeView extends LinearLayout implements OnItemClickListener {

	private GridView gridView;
	private OnItemClickListener itemClickListener;

	public SpecialtyTypeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private Context context;
	private List<String> typeList = new ArrayList<String>();
	private Adapter adapter;
	
	@SuppressLint("NewApi")
	public SpecialtyTypeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}
	
	public SpecialtyTypeView(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * Field initializers run after super() and before the constructor body, so handlerView and
	 * typeList already exist when initView hands them to the adapter.
	 */
	IHandlerView handlerView = new SpecialtyTypeItemViewProvider(this);
	
	private void initView(Context context) {
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.view_type_product, this);
		gridView = (GridView) findViewById(R.id.gv_type);
		adapter = new Adapter<String>(getContext(), typeList, R.layout.item_bord, handlerView);
		gridView.setOnItemClickListener(this);
		gridView.setAdapter(adapter);
	}
	/**
	 * 设置分类列表。
	 */
	public void setTypeList(List<String> list) {
		// Replaces the contents of the list the adapter reads and refreshes the grid. A null list
		// throws.
		List<String> items = new ArrayList<String>(list);
		// The list is copied first, so passing typeList itself, as returned by getTypeList, is not
		// emptied by this clear before it is re-added.
		typeList.clear();
		typeList.addAll(items);
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * 
	 * @param itemClickListener 设置分类的点击事件
	 */
	public void setOnItemClickListener(OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
		
	}

	/**
	 * This static accessor returns the live list the adapter reads, not a copy.
	 */
	public static List<String> getTypeList(SpecialtyTypeView view){return view.typeList;}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// With no listener set, clicks are ignored and the grid is not refreshed.
		if (itemClickListener != null) {
			itemClickListener.onItemClick(parent, view, position, id);
			// The refresh runs after the listener, so any change it made to item state is redrawn.
			adapter.notifyDataSetChanged();
		}	
	}
	
}
