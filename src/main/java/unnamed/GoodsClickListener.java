/*
 * Opens the product info screen for one order item, passing its goods id and a NotFromMerchant
 * flag of true, behind a debounce kept in a static last-click time.
 */
package unnamed;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.peldetra.app.SystemApplication;
import com.peldetra.entity.OrderDetail;
import com.peldetra.page.OrderDetailsActivity;
import com.peldetra.page.ProductInfoActivity;

public final class GoodsClickListener
  implements View.OnClickListener
{
  final OrderDetailsActivity activity;
  OrderDetail orderDetail;

  public GoodsClickListener(OrderDetailsActivity paramOrderDetailsActivity, OrderDetail paramOrderDetail)
  {
    this.activity = paramOrderDetailsActivity;
    this.orderDetail = paramOrderDetail;
  }

  public final void onClick(View paramView)
  {
    // ignore clicks that follow the previous one within 500 ms
    if (SystemClock.elapsedRealtime() - SystemApplication.mLastClickTime < 500L)
      return;
    // The time is stored only for accepted clicks: clicks at 1000, 1300 and 1600 ms open at 1000
    // and 1600, since 1300 is ignored and not stored. The field lives in SystemApplication, so any
    // code writing it also blocks this click.
    SystemApplication.mLastClickTime = SystemClock.elapsedRealtime();
    Intent localIntent = new Intent(this.activity, ProductInfoActivity.class);
    localIntent.putExtra("id", this.orderDetail.getGoodsId());
    localIntent.putExtra("NotFromMerchant", true);
    this.activity.startActivity(localIntent);
  }
}
