package unnamed;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.peldetra.view.refreshext.PullToRefreshBase;

/**
 * class PullToRefreshBase -- Runnable
 * 平滑滚动动画
 */
public final class PullToRefreshScrollAnimator implements Runnable {
	
	// PullToRefresh 刷新外部类
	public final PullToRefreshBase refreshView;
	// 开始操作 时间
    private long startTime;
    // 当前操作 目标 位置
    private int currentPosition;
    // 继续操作标志位
    public boolean running;
    
    // 从 多少位置 滚动
    private final int fromPosition;
    // 滚动到  的 目标位置
    private final int toPosition;
    // 滚动 持续时间
    private final long duration;
    // 插值器
    private final Interpolator interpolator;
	
	public PullToRefreshScrollAnimator(PullToRefreshBase refreshView, 
			int fromPosition, int toPosition, long duration) {
		this.refreshView = refreshView;
		running = true;
        // 初始化 开始操作 时间
		startTime = -1;
        // 初始化 当前操作 目标 位置
		currentPosition = -1;
		this.fromPosition = fromPosition;
		this.toPosition = toPosition;
		this.duration = duration;
		interpolator = new DecelerateInterpolator();
	}

	@Override
	public final void run() {
		 // 如果 滚动持续时间 小于等于0，直接从  开始位置 滚动到 对应目标 位置 
        if (duration <= 0) {
        	PullToRefreshBase.setScrollTo(refreshView, toPosition);
            return;
        }
        // 初始化 开始操作 时间
        if (startTime == -1) {
            startTime = System.currentTimeMillis();
        } else {
            // We do all calculations in long to reduce software float
            // calculations. We use 1000 as it gives us good accuracy and small
            // rounding errors
            // 获取 操作的 标记位时间
            long normalizedTime = (1000 * (System.currentTimeMillis() - startTime)) / duration;
            // 限制在 0 ~ 1000 之间
            normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);
            // 从 当前位置 滚动到 目标位置
            final int deltaY = Math.round((fromPosition - toPosition) * interpolator.getInterpolation(normalizedTime / 1000f));
            // 移动到对应位置
            currentPosition = fromPosition - deltaY;
            // 滚动到 当前位置
            PullToRefreshBase.setScrollTo(refreshView, currentPosition);
        }
        // If we're not at the target yet, delay
        if (running && (toPosition != currentPosition)) {
        	refreshView.postDelayed(this, 16L);
        }

	}

}
