/*
 * Fills one order row from the activity's order at the given position: merchant name, state label,
 * one goods row per order detail, the order totals, and the action buttons that fit the order's
 * state. Goods rows from the previous binding go back to the activity's goods view pool before new
 * rows are taken from it, so rows are reused rather than inflated each time. Every clickable area
 * gets a new MyOnClickListener tied to this order, and the shown action buttons also get a
 * TextColorTouchListener for press feedback.
 */
package unnamed;

import static com.peldetra.adapter.Adapter.ViewHolder.get;
import static com.peldetra.adapter.Adapter.ViewHolder.getLayout;
import static com.peldetra.page.OrderListActivity.State.valueOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.adapter.Adapter.IHandlerView;
import com.peldetra.app.SystemApplication;
import com.peldetra.entity.OrderDetail;
import com.peldetra.entity.OrderInfo;
import com.peldetra.page.OrderListActivity;
import com.peldetra.page.OrderListActivity$MyOnClickListener;
import com.peldetra.utils.CommonUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public final class OrderListItemBinder implements IHandlerView {

	final OrderListActivity activity;

	public OrderListItemBinder(OrderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public View getView(int position, View cvtView) {
		// A null order returns the recycled row unchanged, still showing whatever order it held
		// before.
		OrderInfo item = OrderListActivity.getOrders(activity).get(position);
		if (item == null)
			return cvtView;

		// 商户信息
		((LinearLayout) get(cvtView, R.id.listview_item_order_merchant_info))
		.setOnClickListener(new OrderListActivity$MyOnClickListener(activity, item));
		((TextView) get(cvtView, R.id.listview_item_order_merchant_name)).setText(item
				.getMerchantName());
		((TextView) get(cvtView, R.id.listview_item_order_status_view)).setText(valueOf(item.getState())
				.getValue());

		// 商品详情
		LinearLayout goods_details = (LinearLayout) get(cvtView,
				R.id.listview_item_order_goods_details_layout);
		List<OrderDetail> order_lists = item.getOrderDetails();
		// This loop must run before removeAllViews: once the views are removed, getChildCount is 0
		// and nothing would reach the pool.
		for (int i = 0; i < goods_details.getChildCount(); i++) {
			OrderListActivity.getGoodsViewPool(activity).recycle(goods_details.getChildAt(i));
		}
		goods_details.removeAllViews();
		// Clicks on the goods area go to the same kind of per-order listener as the merchant
		// header.
		goods_details.setOnClickListener(new OrderListActivity$MyOnClickListener(activity, item));
		// The totals accumulate over all details. For example, lines of 3 at 2.50 and 1 at 4.00
		// give total_num 4 and total_price 11.50.
		int total_num = 0;
		float total_price = 0;
		// temp holds first the pension amount and then the line total for each detail; only the
		// line total is added to total_price.
		Float temp = 0.0f;
		for (int i = 0; i < order_lists.size(); i++) {
			// getLayout already adds the goods row to goods_details.
			RelativeLayout goods_layout = (RelativeLayout) getLayout(goods_details,
					R.layout.listview_item_order_list_goods_detail, activity
					.getLayoutInflater(), OrderListActivity.getGoodsViewPool(activity));
			ImageView iv_goods = (ImageView) get(goods_layout,
					R.id.listview_item_order_list_goods_detail_goods_pic);
			
			// A null or blank image URL cancels any pending load and clears the picture, so a
			// reused row does not keep the previous image.
			if (order_lists.get(i).getGoodsImages() != null
					&& order_lists.get(i).getGoodsImages().trim().length() > 0) {
				ImageLoader.getInstance()
						.displayImage(order_lists.get(i).getGoodsImages(), iv_goods,SystemApplication.displayOptions);
			} else {
				ImageLoader.getInstance().cancelDisplayTask(iv_goods);
				iv_goods.setImageDrawable(null);
			}
			((TextView) get(goods_layout,
					R.id.listview_item_order_list_goods_detail_goods_name))
					.setText(order_lists.get(i).getGoodsName());
			((TextView) get(goods_layout,
					R.id.listview_item_order_list_goods_detail_goods_price))
					.setText(CommonUtil.decimalFormat(order_lists.get(i).getBuyPrice()));
			((TextView) get(goods_layout,
					R.id.listview_item_order_list_goods_detail_goods_number))
					.setText(String.format("%s", order_lists.get(i).getBuyNumber()));

			// 是否有养老金
			TextView pension2 = (TextView) get(goods_layout,
					R.id.listview_item_order_pension_tv2);
			TextView pension3 = (TextView) get(goods_layout,
					R.id.listview_item_order_pension_tv3);
			// Both pension views are set visible or gone on every pass because the row may be
			// reused. A nonzero pension is multiplied by the quantity, e.g. 1.5 × 4 shows ¥
			// followed by the formatted 6.0.
			if (order_lists.get(i).getBuyPension() == 0) {
				pension2.setVisibility(View.GONE);
				pension3.setVisibility(View.GONE);
			} else {
				pension2.setVisibility(View.VISIBLE);
				pension3.setVisibility(View.VISIBLE);
				temp = order_lists.get(i).getBuyPension()
						* order_lists.get(i).getBuyNumber();
				pension3.setText(String.format("¥%s", CommonUtil.decimalFormat( temp)));
			}

			// total_num counts units bought, not detail lines.
			total_num += order_lists.get(i).getBuyNumber();
			// The line total is price times quantity, shown on the row and added to the order
			// total.
			temp = Float.valueOf(order_lists.get(i).getBuyPrice() * order_lists.get(i).getBuyNumber());
			total_price += temp;
			((TextView) get(goods_layout,
					R.id.listview_item_order_list_goods_detail_goods_total_price))
					.setText(String.format("¥%s",CommonUtil.decimalFormat(temp)));
			ImageView iv = (ImageView) get(goods_layout,
					R.id.listview_order_detail_goods_list_item_divider);
			// The divider is hidden only under the last goods row.
			if (i + 1 == order_lists.size()) {
				iv.setVisibility(View.GONE);
			} else {
				iv.setVisibility(View.VISIBLE);
			}
		}
		((TextView) get(cvtView, R.id.listview_item_order_total_numbers))
				.setText(String.format("共%s件商品   合计：￥", total_num));
		((TextView) get(cvtView, R.id.listview_item_order_total_price))
				.setText(CommonUtil.decimalFormat(total_price));

		// 投诉，确认收货，取消订单，立刻支付，评价
		TextView complain_textview = ((TextView) get(cvtView,
				R.id.listview_item_order_list_action_complain));
		TextView receive_textview = ((TextView) get(cvtView,
				R.id.listview_item_order_list_action_receive));
		TextView cancel_textview = ((TextView) get(cvtView,
				R.id.listview_item_order_list_action_cancel));
		TextView evaluate_textview = ((TextView) get(cvtView,
				R.id.listview_item_order_list_action_evaluate));
		TextView pay_textview = ((TextView) get(cvtView,
				R.id.listview_item_order_list_action_pay));
		LinearLayout button_layout_linearlayout = ((LinearLayout) get(cvtView,
				R.id.listview_item_order_list_action_button_layout));

		// Each case sets the button bar and all five buttons, because the row view may be reused
		// from an order in another state.
		switch (valueOf(item.getState())) {
		// A created order offers pay and complain.
		case created:
			button_layout_linearlayout.setVisibility(View.VISIBLE);

			pay_textview.setVisibility(View.VISIBLE);
			pay_textview
					.setOnClickListener(new OrderListActivity$MyOnClickListener(activity, item));
			pay_textview.setOnTouchListener(new TextColorTouchListener(
					activity));

			complain_textview.setVisibility(View.VISIBLE);
			complain_textview
					.setOnClickListener(new OrderListActivity$MyOnClickListener(activity, item));
			complain_textview.setOnTouchListener(new TextColorTouchListener(
					activity));

			receive_textview.setVisibility(View.GONE);
			cancel_textview.setVisibility(View.GONE);
			evaluate_textview.setVisibility(View.GONE);

			break;
		// A payed order hides the whole button bar.
		case payed:
			button_layout_linearlayout.setVisibility(View.GONE);

			pay_textview.setVisibility(View.GONE);

			cancel_textview.setVisibility(View.GONE);

			complain_textview.setVisibility(View.GONE);
			receive_textview.setVisibility(View.GONE);
			evaluate_textview.setVisibility(View.GONE);

			break;
		// A deliveryed order offers receive and cancel.
		case deliveryed:
			button_layout_linearlayout.setVisibility(View.VISIBLE);

			receive_textview.setVisibility(View.VISIBLE);
			receive_textview.setOnClickListener(new OrderListActivity$MyOnClickListener(
					activity, item));
			receive_textview.setOnTouchListener(new TextColorTouchListener(
					activity));

			cancel_textview.setVisibility(View.VISIBLE);
			cancel_textview.setOnClickListener(new OrderListActivity$MyOnClickListener(
					activity, item));
			cancel_textview.setOnTouchListener(new TextColorTouchListener(
					activity));

			pay_textview.setVisibility(View.GONE);

			complain_textview.setVisibility(View.GONE);

			evaluate_textview.setVisibility(View.GONE);

			break;
		// A finished order offers evaluate, complain and receive.
		case finished:
			button_layout_linearlayout.setVisibility(View.VISIBLE);

			evaluate_textview.setVisibility(View.VISIBLE);

			// An order already commented on offers "view review"; otherwise it offers "write
			// review".
			if (item.isComment()) {
				evaluate_textview.setText("查看评价");
			} else {
				evaluate_textview.setText("去评价");

			}

			evaluate_textview.setOnClickListener(new OrderListActivity$MyOnClickListener(
					activity, item));
			evaluate_textview.setOnTouchListener(new TextColorTouchListener(
					activity));
			complain_textview.setVisibility(View.VISIBLE);
			complain_textview.setOnClickListener(new OrderListActivity$MyOnClickListener(
					activity, item));
			complain_textview.setOnTouchListener(new TextColorTouchListener(
					activity));

			receive_textview.setVisibility(View.VISIBLE);
			receive_textview.setOnClickListener(new OrderListActivity$MyOnClickListener(
					activity, item));
			receive_textview.setOnTouchListener(new TextColorTouchListener(
					activity));
			pay_textview.setVisibility(View.GONE);

			cancel_textview.setVisibility(View.GONE);

			break;
		// A closed order offers only complain.
		case closed:
			button_layout_linearlayout.setVisibility(View.VISIBLE);

			complain_textview.setVisibility(View.VISIBLE);
			complain_textview
					.setOnClickListener(new OrderListActivity$MyOnClickListener(activity, item));
			complain_textview.setOnTouchListener(new TextColorTouchListener(
					activity));

			pay_textview.setVisibility(View.GONE);
			receive_textview.setVisibility(View.GONE);
			cancel_textview.setVisibility(View.GONE);
			evaluate_textview.setVisibility(View.GONE);

			break;
		}

		return cvtView;
	}
}
