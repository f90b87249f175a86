/*
 * Drives the product screen's ViewPager. As pages scroll, it fades the title bar and swaps the
 * back and collect icons. The first time page 1 is selected, it loads the product's detail web
 * page. All state lives on ProductInfoActivity and is reached through its static accessors: the
 * title alpha, the view mode (the selected position), the loaded flag and the static iscollect
 * flag that ProductCollectCallback updates. Each icon swap stores the drawable id in the button's
 * tag and is skipped when the tag already matches, so images are not reloaded on every scroll
 * callback.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.webkit.WebSettings;

import com.peldetra.R;
import com.peldetra.page.ProductInfoActivity;
import com.peldetra.sys.Environment;

/**
 * ViewPager 选项卡事件
 */
public final class ProductPageChangeListener implements ViewPager.OnPageChangeListener {
	final ProductInfoActivity activity;

	public ProductPageChangeListener(final ProductInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float rate, int offset) 
	{
		// When the scroll view can scroll, it owns the title fade, so only the last stored alpha
		// is reapplied. mutate() keeps the alpha change from reaching other users of the same
		// drawable state.
		if (ProductInfoActivity.getScrollView(activity).isScrollable()) {
			ProductInfoActivity.getTitleBar(activity).getBackground().mutate()
					.setAlpha(ProductInfoActivity.getTitleAlpha(activity));
		} else {
			// The third argument is the ViewPager's pixel offset within the page. Adding it to the
			// scroll view's Y position gives one vertical measure, which picks one of three bands:
			// below zero, inside the fade range, or past it.
			int currentTop = ProductInfoActivity.getScrollView(activity).getScrollY() + offset;

			// Above the top, the title bar is fully transparent and the plain back and collect
			// icons are shown.
			if (currentTop < 0) {
				ProductInfoActivity.getTitleBar(activity).getBackground().mutate().setAlpha(0);
				ProductInfoActivity.setTitleAlpha(activity, 0);

				// Tags must hold Integer drawable ids, because they are cast directly; a tag
				// holding any other type throws ClassCastException.
				if (activity.backButton.getTag() != null
						&& (Integer) activity.backButton.getTag() != R.drawable.bt_back) {
					activity.backButton.destroyDrawingCache();
					activity.backButton.destroyDrawingCache();
					activity.backButton.setImageResource(R.drawable.bt_back);
					activity.backButton.setTag(R.drawable.bt_back);
				}
				// A null tag means no icon has been recorded yet, so the plain icon is set
				// outright. Once the branch above has set a tag, this check is skipped.
				if (activity.backButton.getTag() == null) {
					activity.backButton.destroyDrawingCache();
					activity.backButton.setImageResource(R.drawable.bt_back);
					activity.backButton.setTag(R.drawable.bt_back);
				}
				// The collect icon follows the static iscollect flag: bt_collected when collected,
				// collection otherwise. It is swapped only when the tag differs, and the null-tag
				// case is handled just below.
				if (ProductInfoActivity.iscollect && activity.collectButton.getTag() != null
						&& (Integer) activity.collectButton.getTag() != R.drawable.bt_collected) {
					activity.collectButton.destroyDrawingCache();
					activity.collectButton
							.setImageResource(R.drawable.bt_collected);
					activity.collectButton.setTag(R.drawable.bt_collected);
				} else if (ProductInfoActivity.iscollect == false
						&& activity.collectButton.getTag() != null
						&& (Integer) activity.collectButton.getTag() != R.drawable.collection) {
					activity.collectButton.destroyDrawingCache();
					activity.collectButton.setImageResource(R.drawable.collection);
					activity.collectButton.setTag(R.drawable.collection);
				}
				if (ProductInfoActivity.iscollect && activity.collectButton.getTag() == null) {
					activity.collectButton.destroyDrawingCache();
					activity.collectButton
							.setImageResource(R.drawable.bt_collected);
					activity.collectButton.setTag(R.drawable.bt_collected);
				} else if (ProductInfoActivity.iscollect == false
						&& activity.collectButton.getTag() == null) {
					activity.collectButton.destroyDrawingCache();
					activity.collectButton.setImageResource(R.drawable.collection);
					activity.collectButton.setTag(R.drawable.collection);
				}

			} else if (currentTop < ProductInfoActivity.getScrollOffset(activity)
					&& ProductInfoActivity.getViewMode(activity) == 0) {
				// The fade band applies only in view mode 0, the first page. For example, with a
				// scroll offset of 400 and currentTop 100, alpha is 0.25 and the title bar gets
				// (int)63.75 = 63.
				float alpha = ((float) currentTop / (float) ProductInfoActivity
						.getScrollOffset(activity));
				ProductInfoActivity.getTitleBar(activity).getBackground().mutate()
						.setAlpha((int) (255 * alpha));
				ProductInfoActivity.setTitleAlpha(activity, (int) (255 * alpha));
				if (activity.backButton.getTag() != null
						&& (Integer) activity.backButton.getTag() != R.drawable.bt_back) {
					activity.backButton.destroyDrawingCache();
					activity.backButton.setImageResource(R.drawable.bt_back);
					activity.backButton.setTag(R.drawable.bt_back);
				}
				if (activity.backButton.getTag() == null) {
					activity.backButton.destroyDrawingCache();
					activity.backButton.setImageResource(R.drawable.bt_back);
					activity.backButton.setTag(R.drawable.bt_back);
				}
				// The icon alpha runs opposite to the bar's. At alpha 0.25 the icon gets
				// (int)191.25 = 191, and it nears 0 at the end of the band.
				activity.backButton.getDrawable().mutate()
						.setAlpha((int) ((1 - alpha) * 255));

				if (ProductInfoActivity.iscollect && activity.collectButton.getTag() != null
						&& (Integer) activity.collectButton.getTag() != R.drawable.bt_collected) {
					activity.collectButton.destroyDrawingCache();
					activity.collectButton
							.setImageResource(R.drawable.bt_collected);
					activity.collectButton.setTag(R.drawable.bt_collected);
				} else if (ProductInfoActivity.iscollect == false
						&& activity.collectButton.getTag() != null
						&& (Integer) activity.collectButton.getTag() != R.drawable.collection) {
					activity.collectButton.destroyDrawingCache();
					activity.collectButton.setImageResource(R.drawable.collection);
					activity.collectButton.setTag(R.drawable.collection);
				}
				if (ProductInfoActivity.iscollect && activity.collectButton.getTag() == null) {
					activity.collectButton.destroyDrawingCache();
					activity.collectButton
							.setImageResource(R.drawable.bt_collected);
					activity.collectButton.setTag(R.drawable.bt_collected);
				} else if (ProductInfoActivity.iscollect == false
						&& activity.collectButton.getTag() == null) {
					activity.collectButton.destroyDrawingCache();
					activity.collectButton.setImageResource(R.drawable.collection);
					activity.collectButton.setTag(R.drawable.collection);
				}
				// The same inverse fade is applied to the collect icon. It comes after the image
				// is chosen, so a newly set drawable also gets the alpha.
				activity.collectButton.getDrawable().mutate()
						.setAlpha((int) ((1 - alpha) * 255));
			} else {
				// Past the fade range, or in any view mode other than 0, the title is fully opaque
				// and the _enable icon variants are shown. These are the same drawables
				// ProductCollectCallback sets.
				ProductInfoActivity.getTitleBar(activity).getBackground().mutate().setAlpha(255);
				ProductInfoActivity.setTitleAlpha(activity, 255);
				if (activity.backButton.getTag() != null
						&& (Integer) activity.backButton.getTag() != R.drawable.bt_back_enable) {
					activity.backButton.destroyDrawingCache();
					activity.backButton.setImageResource(R.drawable.bt_back_enable);
					activity.backButton.setTag(R.drawable.bt_back_enable);
				}
				if (activity.backButton.getTag() == null) {
					activity.backButton.destroyDrawingCache();
					activity.backButton.setImageResource(R.drawable.bt_back_enable);
					activity.backButton.setTag(R.drawable.bt_back_enable);
				}

				if (ProductInfoActivity.iscollect && activity.collectButton.getTag() != null
						&& (Integer) activity.collectButton.getTag() != R.drawable.collection_enable) {
					activity.collectButton.destroyDrawingCache();
					activity.collectButton
							.setImageResource(R.drawable.collection_enable);
					activity.collectButton.setTag(R.drawable.collection_enable);
				} else if (ProductInfoActivity.iscollect == false
						&& activity.collectButton.getTag() != null
						&& (Integer) activity.collectButton.getTag() != R.drawable.uncollection_enable) {
					activity.collectButton.destroyDrawingCache();
					activity.collectButton.setImageResource(R.drawable.uncollection_enable);
					activity.collectButton.setTag(R.drawable.uncollection_enable);
				}
				if (ProductInfoActivity.iscollect && activity.collectButton.getTag() == null) {
					activity.collectButton.destroyDrawingCache();
					activity.collectButton
							.setImageResource(R.drawable.collection_enable);
					activity.collectButton.setTag(R.drawable.collection_enable);
				} else if (ProductInfoActivity.iscollect == false
						&& activity.collectButton.getTag() == null) {
					activity.collectButton.destroyDrawingCache();
					activity.collectButton.setImageResource(R.drawable.uncollection_enable);
					activity.collectButton.setTag(R.drawable.uncollection_enable);
				}
			}
		}
	}

	@Override
	public void onPageSelected(int position) {
		// The detail page loads lazily: only when product is set, page 1 is selected and the
		// loaded flag is clear. markLoaded afterwards keeps later selections from loading it
		// again.
		if (ProductInfoActivity.product != null && ProductInfoActivity.isLoaded(activity) == false
				&& position == 1) {
			// The product id is passed as the id query parameter of the goods load path under
			// SERVICE_API_URL.
			String url = Environment.SERVICE_API_URL
					+ "/api/open/goods/load.htm?id="
					+ String.valueOf(ProductInfoActivity.product.getId());
			// The settings are applied before loadUrl, so the first load already uses JavaScript,
			// zoom and the wide single-column overview layout.
			activity.loadingAnimation.start();

			ProductInfoActivity.getDetailWebView(activity).getSettings().setJavaScriptEnabled(true);
			ProductInfoActivity.getDetailWebView(activity).getSettings().setSupportZoom(true);
			ProductInfoActivity.getDetailWebView(activity).getSettings().setBuiltInZoomControls(true);
			ProductInfoActivity.getDetailWebView(activity).getSettings().setUseWideViewPort(true);
			ProductInfoActivity.getDetailWebView(activity).getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			ProductInfoActivity.getDetailWebView(activity).getSettings().setLoadWithOverviewMode(true);
			ProductInfoActivity.getDetailWebView(activity).loadUrl(url);
			ProductInfoActivity.markLoaded(activity);
		}
		// The view mode is updated on every selection, after the load check. The other two
		// callbacks read it: 0 for the first page, 1 for the second.
		ProductInfoActivity.setViewMode(activity, position);
	}

	@Override
	public void onPageScrollStateChanged(int state) 
	{
		// On the second page, each scroll-state change forces the title bar opaque with the
		// _enable icons. Only icons whose tag is already set are swapped, and the stored title
		// alpha is left unchanged.
		if (ProductInfoActivity.getViewMode(activity) == 1) {
			ProductInfoActivity.getTitleBar(activity).getBackground().mutate().setAlpha(255);
			if (activity.backButton.getTag() != null
					&& (Integer) activity.backButton.getTag() != R.drawable.bt_back_enable) {
				activity.backButton.destroyDrawingCache();
				activity.backButton.setImageResource(R.drawable.bt_back_enable);
				activity.backButton.setTag(R.drawable.bt_back_enable);
			}
			if (ProductInfoActivity.iscollect && activity.collectButton.getTag() != null
					&& (Integer) activity.collectButton.getTag() != R.drawable.collection_enable) {
				activity.collectButton.destroyDrawingCache();
				activity.collectButton.setImageResource(R.drawable.collection_enable);
				activity.collectButton.setTag(R.drawable.collection_enable);
			} else if (ProductInfoActivity.iscollect == false && activity.collectButton.getTag() != null
					&& (Integer) activity.collectButton.getTag() != R.drawable.uncollection_enable) {
				activity.collectButton.destroyDrawingCache();
				activity.collectButton.setImageResource(R.drawable.uncollection_enable);
				activity.collectButton.setTag(R.drawable.uncollection_enable);
			}
		}
	}
}
