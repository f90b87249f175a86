/*
 * Handles the server reply to a collect or uncollect request from ProductInfoPhotoTextActivity.
 * The activity's collected flag holds the requested state. A reply with code "0" commits that
 * state to the product and updates the button icon. Any other code, or an exception, resets the
 * flag from the product's stored state.
 */
package unnamed;

import com.peldetra.R;
import com.peldetra.entity.ResultEntity;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.page.ProductInfoActivity;
import com.peldetra.page.ProductInfoPhotoTextActivity;
import com.peldetra.utils.ToastUtils;

/**
 * 产品收藏
 */
public final class ProductCollectCallback implements AsyncTaskCallBack
{
	final ProductInfoPhotoTextActivity activity;

	public ProductCollectCallback(final ProductInfoPhotoTextActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void Success(Object data)
	{
		ResultEntity result = (ResultEntity)data;
		activity.dialogManager.dismissLoadingDialog();
		if(null != result)
		{
			String resultStatus = result.getCode();
			String message = result.getMessage();
			if(null != resultStatus && "0".equals(resultStatus))
			{
				// On success the requested state becomes the product's state. The static iscollect
				// flag and ProductInfoActivity.product are then synced, and
				// ProductPageChangeListener reads that flag for its icons.
				// ProductInfoActivity.product must be non-null here.
				activity.product.setIsCollect(activity.collected);
				if (activity.product.isCollect())
				{
					activity.collectButton.setImageResource(R.drawable.collection_enable);
					ToastUtils.show(activity, "收藏成功");
					//将其收藏
					ProductInfoActivity.iscollect = true;
					ProductInfoActivity.product.setIsCollect(true);
				}
				else
				{
					activity.collectButton.setImageResource(R.drawable.uncollection_enable);
					ToastUtils.show(activity, "取消收藏成功");
					//将其取消收藏
					ProductInfoActivity.iscollect = false;
					ProductInfoActivity.product.setIsCollect(false);
				}
			}
			else
			{
				// Failure rolls the requested flag back, so the next tap starts from the confirmed
				// state.
				activity.collected = activity.product.isCollect();
				ToastUtils.show(activity, message);
			}
		}
	}

	@Override
	public void Exception(String message)
	{
		activity.dialogManager.dismissLoadingDialog();
		activity.collected = activity.product.isCollect();
	}
};
