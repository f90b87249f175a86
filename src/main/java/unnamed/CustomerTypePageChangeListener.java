/*
 * Moves the highlighted indicator dot to the selected pager page; scroll callbacks are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.peldetra.R;
import com.peldetra.view.CustomerTypeView;

/**
 * 	客户类型 适配页面 事件 实现
 *
 */
public final class CustomerTypePageChangeListener implements OnPageChangeListener {

	// 客户类型View，外部类 CustomerTypeView
	private final CustomerTypeView view;

	CustomerTypePageChangeListener(CustomerTypeView view) {
		this.view = view;
	}

	@Override
	public final void onPageSelected(int position) {
		
		 // Each pass sets the selected dot again and resets every other dot to the plain drawable,
		 // so one dot ends highlighted; position must be below the indicator array length.
		 for (int i = 0; i < CustomerTypeView.getIndicators(view).length; i++) {
			 CustomerTypeView.getIndicators(view)[position]
				.setBackgroundResource(R.drawable.guide_point_selected);
			 if (position != i) {
				 CustomerTypeView.getIndicators(view)[i]
						.setBackgroundResource(R.drawable.guide_point);
			 }
		}

	}

	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public final void onPageScrollStateChanged(int arg0) {

	}

}
