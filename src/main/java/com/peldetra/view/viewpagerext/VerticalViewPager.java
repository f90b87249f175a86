package com.peldetra.view.viewpagerext;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 竖向翻页的ViewPager：页面上下排列，上下滑动翻页
 */
public class VerticalViewPager extends ViewPager implements ViewPager.PageTransformer
{
	public VerticalViewPager(Context context)
	{
		super(context);
		init();
	}
	public VerticalViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	private void init()
	{
		setPageTransformer(true, this);
		setOverScrollMode(OVER_SCROLL_NEVER);
	}

	/**
	 * ViewPager lays pages out side by side; each is moved back under the pager and then down by
	 * its position.
	 */
	@Override
	public void transformPage(View page, float position)
	{
		page.setTranslationX(page.getWidth() * -position);
		page.setTranslationY(page.getHeight() * position);
	}

	/**
	 * Turns a vertical drag into the horizontal one ViewPager pages on.
	 */
	private MotionEvent swapXY(MotionEvent event)
	{
		float width = getWidth();
		float height = getHeight();
		if (width > 0 && height > 0)
			event.setLocation(event.getY() / height * width, event.getX() / width * height);
		return event;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event)
	{
		boolean intercepted = super.onInterceptTouchEvent(swapXY(event));
		swapXY(event);// 还原给子视图
		return intercepted;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		return super.onTouchEvent(swapXY(event));
	}
}
