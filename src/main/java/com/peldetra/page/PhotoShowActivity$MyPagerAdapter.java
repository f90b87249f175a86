/*
 * Pager adapter over a fixed list of page views built in advance. Each view in the list serves as
 * its own page key, and it is added to or removed from the pager container by position.
 */
package com.peldetra.page;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class PhotoShowActivity$MyPagerAdapter extends PagerAdapter {
	final PhotoShowActivity hostActivity;
	private ArrayList<View> pageViews;

	public PhotoShowActivity$MyPagerAdapter(PhotoShowActivity photoShowActivity, ArrayList<View> arrayList) {
		this.hostActivity = photoShowActivity;
		this.pageViews = arrayList;
	}

	@Override
	public int getCount() {
		return this.pageViews.size();
	}

	@Override
	public Object instantiateItem(ViewGroup view, int position) {
		// Returns the view itself as the key, so isViewFromObject can match by identity.
		view.addView(pageViews.get(position));
		return this.pageViews.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup view, int position, Object object) {
		// Only detaches the view from the container; it stays in pageViews and is added again when
		// the page comes back.
		view.removeView(this.pageViews.get(position));
	}
}
