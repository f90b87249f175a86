/*
 * Finishes the Activity that hosts the given header bar whenever a click reaches this listener.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.peldetra.view.SpecialtyHeaderBarView;

/**
 * 	SpecialtyHeaderBarView 返回事件实现
 *
 */
public final class SpecialtyHeaderBarBackListener implements View.OnClickListener {
	
	// 特产头部View，外部类 SpecialtyHeaderBarView
	private final SpecialtyHeaderBarView headerBar;
	
	public SpecialtyHeaderBarBackListener(SpecialtyHeaderBarView headerBar) {
		this.headerBar = headerBar;
	}

	/**
	 * The bar's context is cast to Activity, so a bar created with any other kind of context
	 * throws ClassCastException on click.
	 */
	@Override
	public final void onClick(View v) {
		((Activity) headerBar.getContext()).finish();
	}

}
