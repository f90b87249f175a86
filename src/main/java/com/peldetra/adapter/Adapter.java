package com.peldetra.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用列表适配器：每行由layoutId布局生成，交给IHandlerView填充
 */
public class Adapter<T> extends BaseAdapter
{
	private List<T> list;// 数据
	private int layoutId;// 行布局
	private IHandlerView handlerView;// 行视图处理
	private LayoutInflater inflater;

	public Adapter(Context context, List<T> list, int layoutId, IHandlerView handlerView)
	{
		this.list = list;
		this.layoutId = layoutId;
		this.handlerView = handlerView;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount(){return list == null ? 0 : list.size();}
	@Override
	public T getItem(int position){return list.get(position);}
	@Override
	public long getItemId(int position){return position;}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A row is inflated once and then recycled; the handler fills it for each position.
		if (convertView == null)
			convertView = inflater.inflate(layoutId, parent, false);
		return handlerView.getView(position, convertView);
	}

	/**
	 * 行视图处理接口
	 */
	public interface IHandlerView
	{
		/**
		 * @param convertView the row, already inflated from the adapter's layout
		 */
		View getView(int position, View convertView);
	}

	/**
	 * 可复用视图池
	 */
	public interface ViewPool
	{
		/** 取一个池中视图，池空时新建，未加入parent */
		View obtain(ViewGroup parent);
	}

	/**
	 * 行内子视图缓存
	 */
	public static class ViewHolder
	{
		/**
		 * Looks a child up once per row; later calls take it from the row's tag.
		 */
		@SuppressWarnings("unchecked")
		public static <V extends View> V get(View view, int id)
		{
			SparseArray<View> holder = (SparseArray<View>) view.getTag();
			if (holder == null)
			{
				holder = new SparseArray<View>();
				view.setTag(holder);
			}
			View child = holder.get(id);
			if (child == null)
			{
				child = view.findViewById(id);
				holder.put(id, child);
			}
			return (V) child;
		}

		/**
		 * Takes a view from the pool (or inflates layoutId without one) and adds it to parent.
		 * The pool is the order list's OrderListActivity$GoodsViewPool.
		 */
		public static View getLayout(ViewGroup parent, int layoutId, LayoutInflater inflater, ViewPool pool)
		{
			View view = pool != null ? pool.obtain(parent) : inflater.inflate(layoutId, parent, false);
			parent.addView(view);
			return view;
		}
	}
}
