/*
 * A ListView that draws a header view pinned over its top edge, above the rows. The adapter must
 * implement PinnedHeaderAdapter; for the first visible position it reports whether the header is
 * hidden, shown in place or being pushed up, and it fills the header's content and alpha.
 * onMeasure records the header's size, and onLayout places the header at the top and calls
 * configureHeaderView. dispatchDraw paints the header after the rows whenever headerVisible is
 * set.
 */
package com.peldetra.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PinnedHeaderListView extends ListView {
	
	private PinnedHeaderAdapter pinnedAdapter;
	private View headerView;
	private boolean headerVisible;
	private int headerWidth;
	private int headerHeight;

	public PinnedHeaderListView(Context context) {
		super(context);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PinnedHeaderListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (headerView != null) {
			// The header is reset to the origin at its measured size before the adapter's state
			// decides whether to shift it.
			headerView.layout(0, 0, headerWidth, headerHeight);
			configureHeaderView(getFirstVisiblePosition());
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (headerView != null) {
			measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
			headerWidth = headerView.getMeasuredWidth();
			headerHeight = headerView.getMeasuredHeight();
		}
	}

	public void setPinnedHeaderView(View view) {
		headerView = view;
		if (headerView != null) {
			setFadingEdgeLength(0);
		}
		requestLayout();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		// Any adapter passed here must implement PinnedHeaderAdapter, or this cast throws
		// ClassCastException.
		pinnedAdapter = (PinnedHeaderAdapter) adapter;
	}
    /**
     * 头部view具体显示由配置分为三个状态：
     * 1、不显示 
     * 2、正常显示
     * 3.移动
     */
	public void configureHeaderView(int position) {
	    // Nothing happens until setPinnedHeaderView has supplied a header. A state value other
	    // than 0, 1 or 2 leaves headerVisible as it was.
	    if (this.headerView != null) {
	        switch (this.pinnedAdapter.getPinnedHeaderState(position)) {
	        //如果不显示,将 headerVisible设为false.
	        case 0:
	        	this.headerVisible = false;
	            break;
	        //正常显示头部view,复位其位置并将 headerVisible设为true.
	        case 1:
	        	// An alpha of 255 means the header is fully opaque.
	        	this.pinnedAdapter.configurePinnedHeader(this.headerView, position, 255);
	            if (this.headerView.getTop() != 0) {
	            	this.headerView.layout(0, 0, this.headerWidth, this.headerHeight);
	            }
	            this.headerVisible = true;
	            break;
            //正在移动状态,根据屏幕滑动移动 headerview的Top属性
	        case 2:
	            // Worked example: with a header height of 60 and a first child bottom of 45, top
	            // becomes -15 and alpha becomes 255*45/60 = 191, so the header sits 15 px above
	            // the edge and is partly faded. If the bottom is 60 or more, top stays 0 and alpha
	            // stays 255. This branch reads the first child, so at least one row must be laid
	            // out.
	            int firstItemView_Bottom = this.getChildAt(0).getBottom();
	            int headerView_Height = this.headerView.getHeight();
	            int top = 0;
	            int alpha = 255;
	            if (firstItemView_Bottom < headerView_Height) {
	              top = firstItemView_Bottom - headerView_Height;
	                  alpha = 255 * (top + headerView_Height) / headerView_Height;
	            }
	            this.pinnedAdapter.configurePinnedHeader(this.headerView, position, alpha);
	            if (headerView.getTop() != top) {
	            	this.headerView.layout(0, top, headerWidth, headerHeight + top);
	            }
	            this.headerVisible = true;
	            break;
	        }
	    }
	}

    /**
     * 先绘制子view,再在其上绘制固定的头部view.
     */
	@Override
	protected void dispatchDraw(final Canvas canvas) {
		super.dispatchDraw(canvas);
		if (this.headerVisible) {
			// The header is drawn at the position set by its last layout call, over the rows that
			// were already drawn.
			this.drawChild(canvas, this.headerView, this.getDrawingTime());
		}

	}

	public abstract interface PinnedHeaderAdapter {
		/**
		 * 隐藏headeview的标志
		 */
		public static final int PINNED_HEADER_GONE = 0;
		/**
		 * 普通显示Headerview的标志
		 */
		public static final int PINNED_HEADER_VISIBLE = 1;
		/**
		 * 移动headerview的标志
		 */
		public static final int PINNED_HEADER_PUSHED_UP = 2;

		/**
		 * 设置 headerview 内部view显示内容
		 */
		public abstract void configurePinnedHeader(View header, int position,
				int alpha);

		/**
		 * 根据传入的position,返回 headerview 状态.
		 */
		public abstract int getPinnedHeaderState(int position);
	}
}
