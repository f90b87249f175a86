/*
 * Scrolling picker that draws adapter items in rows around a centre row and tracks its place as
 * currentItem plus scrollingOffset. Touches go to a GestureDetector built with
 * WheelFlingGestureListener, and animation messages go to a WheelScrollHandler. Both reach the
 * wheel's state through the static accessors at the end of the class. doScroll applies each pixel
 * delta and steps currentItem once per whole item passed. On a release the detector does not
 * consume, justify uses the Scroller and MESSAGE_JUSTIFY to settle on the nearest item.
 */
package com.peldetra.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

import unnamed.WheelFlingGestureListener;
import unnamed.WheelScrollHandler;

/**
 * 滚轮选择控件：竖向滚动的文字列表，中间一行为选中项
 */
public class WheelView extends View
{
	/** 文字大小(像素)，由使用方按屏幕高度设置 */
	public static int TEXT_SIZE = 24;
	/** 可见行数 */
	private static final int VISIBLE_ITEMS = 5;
	/** 滚动消息：滚动结束后对齐 */
	private static final int MESSAGE_SCROLL = 0;
	/** 对齐消息：对齐结束后完成滚动 */
	private static final int MESSAGE_JUSTIFY = 1;

	/** 是否循环滚动 */
	public boolean isCyclic = false;

	private WheelAdapter adapter;
	private int currentItem = 0;
	/**
	 * How far the items are moved from their resting place, in pixels; positive moves them down
	 * and so shows earlier items.
	 */
	private int scrollingOffset;
	private boolean isScrollingPerformed;
	/**
	 * The scroller's last read position; justify resets it to 0 because it starts the scroller
	 * from 0.
	 */
	private int lastScrollY;
	private Scroller scroller;
	private GestureDetector gestureDetector;
	private Handler animationHandler;
	/**
	 * Every listener added is called, in the order added, on each change of currentItem; none are
	 * ever removed.
	 */
	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private ShowSelectedTextListener showSelectedListener;

	private Paint itemsPaint;
	private Paint valuePaint;
	private Paint centerPaint;

	public WheelView(Context context)
	{
		super(context);
		initData(context);
	}
	public WheelView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initData(context);
	}
	public WheelView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initData(context);
	}

	private void initData(Context context)
	{
		gestureDetector = new GestureDetector(context, new WheelFlingGestureListener(this));
		// Long press is off so that holding a finger still does not stop scroll events from
		// arriving.
		gestureDetector.setIsLongpressEnabled(false);
		scroller = new Scroller(context);
		animationHandler = new WheelScrollHandler(this);

		itemsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		itemsPaint.setColor(Color.GRAY);
		itemsPaint.setTextAlign(Paint.Align.CENTER);
		valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		valuePaint.setColor(Color.BLACK);
		valuePaint.setTextAlign(Paint.Align.CENTER);
		centerPaint = new Paint();
		// Translucent black band drawn behind the centre row.
		centerPaint.setColor(0x22000000);
	}

	//====================数据====================
	public WheelAdapter getAdapter(){return adapter;}

	/**
	 * A shorter list than before moves the current item to the new last one.
	 */
	public void setAdapter(WheelAdapter adapter)
	{
		this.adapter = adapter;
		// A null adapter counts as empty, which leaves currentItem at 0.
		int count = adapter == null ? 0 : adapter.getItemsCount();
		if (currentItem >= count)
			currentItem = Math.max(count - 1, 0);
		scrollingOffset = 0;
		// A new layout is needed because the measured width depends on the adapter's longest text.
		requestLayout();
		invalidate();
	}

	public int getCurrentItem(){return currentItem;}

	/**
	 * An index outside the list is wrapped when cyclic and ignored otherwise. A change is
	 * reported to the changing listeners.
	 */
	public void setCurrentItem(int index)
	{
		if (adapter == null || adapter.getItemsCount() == 0)
			return;
		int count = adapter.getItemsCount();
		if (index < 0 || index >= count)
		{
			if (!isCyclic)
				return;
			// Wraps in both directions: with 10 items, -1 becomes 9 and 12 becomes 2.
			index = (index % count + count) % count;
		}
		if (index != currentItem)
		{
			int old = currentItem;
			currentItem = index;
			// The offset is dropped on a change; doScroll depends on this and sets its remainder
			// afterwards.
			scrollingOffset = 0;
			for (OnWheelChangedListener listener : changingListeners)
				listener.onChanged(this, old, index);
			invalidate();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener)
	{
		changingListeners.add(listener);
	}

	public void setOnShowSelectedListener(ShowSelectedTextListener listener)
	{
		showSelectedListener = listener;
	}

	//====================滚动====================
	private int getItemHeight()
	{
		// Five rows fill the laid-out height, e.g. 250 px gives 50 px rows.
		if (getHeight() > 0)
			return Math.max(getHeight() / VISIBLE_ITEMS, 1);
		// Before layout the height is 0, so a row is taken as twice the text size, as onMeasure
		// also assumes.
		return Math.max(TEXT_SIZE * 2, 1);
	}

	/**
	 * Moves the items by delta pixels, stepping the current item for each whole item passed.
	 */
	private void doScroll(int delta)
	{
		scrollingOffset += delta;
		int count = adapter == null ? 0 : adapter.getItemsCount();
		if (count == 0)
		{
			scrollingOffset = 0;
			return;
		}
		int itemHeight = getItemHeight();
		// Integer division truncates toward zero, so only whole items passed count, in either
		// direction.
		int passed = scrollingOffset / itemHeight;
		// A positive offset shows earlier items, so the index goes down.
		int index = currentItem - passed;
		if (isCyclic)
			index = (index % count + count) % count;
		else if (index < 0)
		{
			// A non-cyclic list counts as passed only the items that actually lie before the
			// current one, and likewise at the far end.
			passed = currentItem;
			index = 0;
		}
		else if (index >= count)
		{
			passed = currentItem - count + 1;
			index = count - 1;
		}
		// With 40 px rows, currentItem 3 and an offset of 90, passed is 2, index 1 and the
		// remainder 10. At item 1 of a non-cyclic list, passed is capped at 1, index is 0 and the
		// remainder 50, which is then clamped to 39.
		int offset = scrollingOffset - passed * itemHeight;
		// Called before scrollingOffset is set, because a change of item resets the offset to 0.
		setCurrentItem(index);
		// Past either end of a non-cyclic list the items move at most one item further.
		scrollingOffset = Math.max(-itemHeight + 1, Math.min(itemHeight - 1, offset));
		invalidate();
	}

	/**
	 * Scrolls the items back to rest on the nearest item.
	 */
	private void justify()
	{
		if (adapter == null)
			return;
		int itemHeight = getItemHeight();
		int target = 0;
		// Past half an item the wheel settles on the neighbour, but never beyond the ends of a
		// non-cyclic list: with 40 px rows, an offset of 25 targets 40 and an offset of 15 targets
		// 0.
		if (scrollingOffset > itemHeight / 2 && (isCyclic || currentItem > 0))
			target = itemHeight;
		else if (scrollingOffset < -itemHeight / 2 && (isCyclic || currentItem < adapter.getItemsCount() - 1))
			target = -itemHeight;
		lastScrollY = 0;
		if (scrollingOffset != target)
		{
			// Runs the scroller over the gap between offset and target in 300 ms and posts
			// MESSAGE_JUSTIFY to the handler.
			scroller.startScroll(0, 0, 0, scrollingOffset - target, 300);
			setNextMessage(MESSAGE_JUSTIFY);
		}
		else
			finishScrolling();
	}

	private void startScrolling()
	{
		if (!isScrollingPerformed)
			isScrollingPerformed = true;
	}

	/**
	 * 滚动结束
	 */
	public void finishScrolling()
	{
		if (isScrollingPerformed)
			isScrollingPerformed = false;
		invalidate();
	}

	private void clearMessages()
	{
		animationHandler.removeMessages(MESSAGE_SCROLL);
		animationHandler.removeMessages(MESSAGE_JUSTIFY);
	}

	private void setNextMessage(int message)
	{
		// Pending messages are removed first, so at most one scroll or justify message is queued.
		clearMessages();
		animationHandler.sendEmptyMessage(message);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (adapter == null)
			return true;
		// A release the detector does not consume settles the wheel; returning true keeps the
		// whole gesture with this view.
		if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP)
			justify();
		return true;
	}

	//====================绘制====================
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int width = MeasureSpec.getSize(widthMeasureSpec);
		if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY)
		{
			// Width counts characters: a longest text of 6 with TEXT_SIZE 24 gives (6 + 2) * 24 =
			// 192 px; with no adapter it allows for 4.
			int maxLength = adapter == null ? 4 : Math.max(adapter.getMaximumLength(), 1);
			int wanted = (maxLength + 2) * TEXT_SIZE;
			// AT_MOST caps the wanted size, while UNSPECIFIED takes it as is.
			width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(wanted, width) : wanted;
		}
		int height = MeasureSpec.getSize(heightMeasureSpec);
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY)
		{
			// Two text heights per visible row: 5 * 24 * 2 = 240 px.
			int wanted = VISIBLE_ITEMS * TEXT_SIZE * 2;
			height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(wanted, height) : wanted;
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		int itemHeight = getItemHeight();
		int centerY = getHeight() / 2;
		canvas.drawRect(0, centerY - itemHeight / 2, getWidth(), centerY + itemHeight / 2, centerPaint);
		// The centre band is drawn even when there is nothing to show.
		if (adapter == null || adapter.getItemsCount() == 0)
			return;
		int count = adapter.getItemsCount();
		itemsPaint.setTextSize(TEXT_SIZE);
		valuePaint.setTextSize(TEXT_SIZE);
		// i runs from -3 to 3, one row beyond each visible edge, so rows sliding in during a
		// scroll are already drawn.
		for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++)
		{
			int index = currentItem + i;
			if (isCyclic)
				index = (index % count + count) % count;
			else if (index < 0 || index >= count)
				continue;
			Paint paint = i == 0 ? valuePaint : itemsPaint;
			String text = i == 0 ? getSelectedText(index) : adapter.getItem(index);
			// A row with null text is left blank.
			if (text == null)
				continue;
			// Subtracting half of ascent plus descent centres the text on the row's middle;
			// scrollingOffset moves every row together.
			float y = centerY + i * itemHeight + scrollingOffset - (paint.ascent() + paint.descent()) / 2;
			canvas.drawText(text, getWidth() / 2, y, paint);
		}
	}

	/**
	 * The selected row shows the adapter's full text passed through the listener, when there is
	 * one.
	 */
	private String getSelectedText(int index)
	{
		if (showSelectedListener != null)
			return showSelectedListener.showText(adapter.getItem(index, true));
		return adapter.getItem(index);
	}

	//====================供滚动与手势处理类访问====================
	public static Scroller getScroller(WheelView view){return view.scroller;}
	public static int getLastScrollY(WheelView view){return view.lastScrollY;}
	public static void setLastScrollY(WheelView view, int y){view.lastScrollY = y;}
	public static void doScroll(WheelView view, int delta){view.doScroll(delta);}
	public static Handler getAnimationHandler(WheelView view){return view.animationHandler;}
	public static void justify(WheelView view){view.justify();}
	public static boolean isScrollingPerformed(WheelView view){return view.isScrollingPerformed;}
	public static void clearMessages(WheelView view){view.clearMessages();}
	public static void startScrolling(WheelView view){view.startScrolling();}
	public static int getCurrentItemIndex(WheelView view){return view.currentItem;}
	public static int getItemHeight(WheelView view){return view.getItemHeight();}
	public static int getScrollingOffset(WheelView view){return view.scrollingOffset;}
	public static WheelAdapter getViewAdapter(WheelView view){return view.adapter;}
	/**
	 * Queues MESSAGE_SCROLL, replacing any pending scroll or justify message.
	 */
	public static void scheduleScrollMessage(WheelView view){view.setNextMessage(MESSAGE_SCROLL);}

	/**
	 * 滚轮数据适配接口
	 */
	public interface WheelAdapter
	{
		/** 第index项的显示文本 */
		String getItem(int index);
		/** 第index项的完整文本，选中行使用 */
		String getItem(int index, Boolean selected);
		int getItemsCount();
		/** 最长文本的字符数 */
		int getMaximumLength();
	}

	/**
	 * 选中项变化监听
	 */
	public interface OnWheelChangedListener
	{
		void onChanged(WheelView wheel, int oldValue, int newValue);
	}

	/**
	 * 选中项显示文本转换
	 */
	public interface ShowSelectedTextListener
	{
		String showText(String text);
	}
}
