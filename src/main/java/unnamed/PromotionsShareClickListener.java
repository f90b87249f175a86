/*
 * Handles taps in the promotion page's share popup. After a 500 ms debounce it closes the popup
 * and shares CacheUtil.APP_URL through the ShareDemo method that matches the tapped view. It then
 * asks MerchantManager to modify the user's points, with the reply going to SharePointCallback.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;

import com.peldetra.R;
import com.peldetra.app.SystemApplication;
import com.peldetra.manager.MerchantManager;
import com.peldetra.page.PromotionsWebViewActivity;
import com.peldetra.share.ShareDemo;
import com.peldetra.sys.CacheUtil;

/**
 * 主窗口，分享按钮
 */
public final class PromotionsShareClickListener implements android.view.View.OnClickListener
{
	final PromotionsWebViewActivity activity;

	public PromotionsShareClickListener(final PromotionsWebViewActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view)
	{
        // For example, if the last accepted click was at 10,000 ms and this one comes at 10,300
        // ms, the gap is 300 < 500 and the click is dropped. Dropped clicks don't update the
        // stored time, so the window runs from the last accepted click.
        if (SystemClock.elapsedRealtime() - SystemApplication.mLastClickTime < 500) 
        	return;
        SystemApplication.mLastClickTime = SystemClock.elapsedRealtime();
        activity.popupWindowFactory.dismissPopupWindow();
        switch (view.getId())
        {
        case R.id.linear_2:
			ShareDemo.wxZone(activity,CacheUtil.APP_URL);
			break;
		case R.id.linear_3:
			ShareDemo.wxFriends(activity,CacheUtil.APP_URL);
			break;
		case R.id.linear_4:
			ShareDemo.qqFriends(activity,activity.uiListener,CacheUtil.APP_URL);
			break;
		case R.id.linear_5:
			ShareDemo.qqZone(activity,activity.uiListener,CacheUtil.APP_URL);
			break;
		}
        //返积分接口
        String userId = CacheUtil.userInfo != null ? CacheUtil.userInfo.getmId() : "";
        // The points request is sent for every accepted click, even when the view id matches no
        // case; without cached user info the id is empty.
        MerchantManager.netModifyPoint(userId, "1", new SharePointCallback(this));
	}
};
