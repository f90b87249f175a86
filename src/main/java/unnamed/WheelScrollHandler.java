/*
 * Each message advances the wheel's Scroller and scrolls the wheel by the step since the last
 * message. While the Scroller runs, it resends the same message; otherwise it ends the motion. A
 * what of 0 justifies the wheel, and any other what finishes scrolling.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.peldetra.view.WheelView;

/**
 * 	滚轮滚动 处理类
 *
 */
public final class WheelScrollHandler extends Handler {
    
	// 外部类 WheelView
	private final WheelView wheelView;
	
	public WheelScrollHandler(WheelView wheelView) {
		this.wheelView = wheelView;
	}



	@Override
	public final void handleMessage(Message msg) {
		WheelView.getScroller(wheelView).computeScrollOffset();
        int currY = WheelView.getScroller(wheelView).getCurrY();
        // Delta is last minus current, so a Scroller moving from 130 to 100 passes +30 to
        // doScroll; a zero step skips the scroll call.
        int delta = WheelView.getLastScrollY(wheelView) - currY;
        WheelView.setLastScrollY(wheelView, currY);
        if (delta != 0) {
            WheelView.doScroll(wheelView,delta);
        }
        
        // scrolling is not finished when it comes to final Y 
        // so, finish it manually 
        if (Math.abs(currY - WheelView.getScroller(wheelView).getFinalY()) <= 0) {
        	WheelView.getScroller(wheelView).getFinalY();
        	WheelView.getScroller(wheelView).forceFinished(true);
        }
        if (!WheelView.getScroller(wheelView).isFinished()) {
        	WheelView.getAnimationHandler(wheelView).sendEmptyMessage(msg.what);
        } else if (msg.what == 0) {
        	WheelView.justify(wheelView);
        } else {
            wheelView.finishScrolling();
        }
		
	}

}
