/*
 * Opens the link of the banner at a fixed pager position when its image is tapped;
 * BannerPageChangeListener captures that position when it attaches this listener.
 */
package unnamed;

import android.view.View;

import com.peldetra.page.IndexActivity;

final class BannerClickListener implements View.OnClickListener
{
	BannerClickListener(final BannerPageChangeListener owner, final int position)
	{
		this.owner = owner;
		this.position = position;
	}

	@Override
	public final void onClick(final View view)
	{
		 IndexActivity.openBannerLinkFor(owner.activity, IndexActivity.getBanners(owner.activity), position);
	}
	
	
	final int position;
	final BannerPageChangeListener owner;
}
