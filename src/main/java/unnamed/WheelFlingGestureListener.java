/*
 * Turns touch gestures on the wheel into scrolling. A down stops a running scroll, and a drag
 * scrolls by the finger's distance. A fling starts the wheel's Scroller and schedules the messages
 * that drive it.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.peldetra.view.WheelView;

/**
 * 	滚轮 手势处理 实现
 */
public final class WheelFlingGestureListener extends GestureDetector.SimpleOnGestureListener {

	// 外部类 WheelView
	private final WheelView wheelView;
	
	public WheelFlingGestureListener(WheelView wheelView) {
		this.wheelView = wheelView;
	}

	@Override
	public final boolean onDown(MotionEvent e) {
		// Only a down that interrupts a running scroll is reported as handled.
		if (WheelView.isScrollingPerformed(wheelView)) {
			WheelView.getScroller(wheelView).forceFinished(true);
			WheelView.clearMessages(wheelView);
			return true;
		}
		return false;
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		WheelView.startScrolling(wheelView);
        WheelView.doScroll(wheelView, (int)-distanceY);
        return true;
	}
	
	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2,
			float velocityX, float velocityY) {
		// The fling starts from the absolute offset, item index times item height plus the partial
		// offset: item 3 at height 40 with offset 10 starts at 130.
		WheelView.setLastScrollY(wheelView,WheelView.getCurrentItemIndex(wheelView) * WheelView.getItemHeight(wheelView) + WheelView.getScrollingOffset(wheelView));
        // Unbounded when cyclic
		int maximum = wheelView.isCyclic ? Integer.MAX_VALUE
				: WheelView.getViewAdapter(wheelView).getItemsCount() * WheelView.getItemHeight(wheelView);
		int minimum = wheelView.isCyclic ? -maximum : 0;
		 
		// The velocity is halved and negated, and the bounds are open on a cyclic wheel, while a
		// plain wheel is held to 0 through items times item height.
		WheelView.getScroller(wheelView).fling(0, WheelView.getLastScrollY(wheelView), 0, (int) -velocityY / 2, 0, 0, minimum, maximum);
		WheelView.scheduleScrollMessage(wheelView);
		return true;
	}
}
