/*
 * Closes the screen hosting the header bar when back is clicked, by finishing the bar's context,
 * which must be an Activity or the cast fails.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.peldetra.view.HeaderBarView;

/**
 * HeaderBarView.java 
 * 返回事件实现
 *
 */
public final class HeaderBarBackClickListener implements View.OnClickListener {
	
	// 头部View，外部类 HeaderBarView
	private final HeaderBarView headerBar;
	
	public HeaderBarBackClickListener(HeaderBarView headerBar) {
		this.headerBar = headerBar;
	}


	@Override
	public final void onClick(View v) {
		((Activity) headerBar.getContext()).finish();
	}

}
