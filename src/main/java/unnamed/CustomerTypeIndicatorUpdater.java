/*
 * Rebuilds the page indicator dots and the pager once customer types are grouped into pages. It
 * makes one dot per page and highlights the first. It then sets a new pager adapter over the
 * groups and a page listener that moves the highlight. It reads and writes the view's indicators,
 * typeGroups and indicatorLayout fields directly.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.peldetra.R;
import com.peldetra.view.CustomerTypeView;
import com.peldetra.view.CustomerTypeView$ViewPagerAdapter;

/**
 * CustomerTypeView.java 负责更新 下方的 按钮 ，重新 适配页面 点击事件监听
 *
 */
public final class CustomerTypeIndicatorUpdater implements Runnable {
	
	// 客户类型View，外部类 CustomerTypeView
	private final CustomerTypeView view;

	CustomerTypeIndicatorUpdater(CustomerTypeView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		view.indicators = new ImageView[view.typeGroups.size()];
		// A single page gets no dots and the layout is left as it was; zero pages do clear the
		// layout, since a length of 0 differs from 1.
		if (view.indicators.length != 1) {
			view.indicatorLayout.removeAllViews(); // 一开始需要移除一遍
			for (int i = 0; i < view.indicators.length; i++) {
				ImageView imageView = new ImageView(view.context);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(10, 0, 10, 0);
				imageView.setLayoutParams(params);
				view.indicators[i] = imageView;
				if (i == 0) {
					view.indicators[i]
							.setBackgroundResource(R.drawable.guide_point_selected);
				} else {
					view.indicators[i]
							.setBackgroundResource(R.drawable.guide_point);
				}
				view.indicatorLayout.addView(view.indicators[i]);
			}
		}
		CustomerTypeView.getViewPager(view).setAdapter(new CustomerTypeView$ViewPagerAdapter(view,
				CustomerTypeView.getTypeGroups(view)));
		CustomerTypeView.getViewPager(view).setOnPageChangeListener(new CustomerTypePageChangeListener(view));
	}
}
