/*
 * Template adapter that handles row view recycling for subclasses. getView inflates layoutId()
 * only when no view is recycled, stores the subclass-made holder as the view's tag, and otherwise
 * reuses that tag. initItemView then fills the row, with isNew telling it whether the holder was
 * just created.
 */
package com.peldetra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class MyBaseAdapter extends BaseAdapter{

	/**
	 * 上下文对象
	 */
	protected abstract Context getContext();
	
	/**
	 * item 布局资源 id
	 */
	protected abstract int layoutId();
	
	/**
	 * 初始化ItemView
	 * @param holder
	 * @param position
	 * @param convertView
	 * @param parent
	 * @param isNew
	 */
	protected abstract void initItemView(HolderViewBase holder,int position,View convertView,ViewGroup parent,boolean isNew);
	
	/**
	 * 获取item对于的 HolderViewBase  
	 */
	protected abstract HolderViewBase getHolderView(View convertView);
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		boolean isNew = false;
		View view = convertView;
		HolderViewBase holder = null;
		if(convertView == null)
		{
			isNew = true;
			
			LayoutInflater inflater = LayoutInflater.from(getContext());
			view = inflater.inflate(layoutId(), null);
			holder = getHolderView(view);
			view.setTag(holder);
		}
		else
		{
			holder = (HolderViewBase)view.getTag();
		}
		// This runs for both new and recycled views, so a subclass must set every field it uses
		// rather than rely on a freshly inflated layout.
		initItemView(holder, position,view,parent,isNew);
		
		return view;
	}
	
	public static class HolderViewBase
	{
		final MyBaseAdapter adapter;
		
		protected HolderViewBase(MyBaseAdapter adapter) {
			this.adapter = adapter;
		}
	}

}
