/*
 * Shows one order in full and offers the actions that apply to it. onCreate reads the OrderInfo
 * extra, binds every view and two adapters, one over orderDetails for goods rows and one over
 * couponList for coupon rows. It then calls loadOrderDetail, which fires two requests whose
 * callbacks receive this activity. The long run of static getters and setters exposes the private
 * views and state to code that holds the activity, and loadMerchantInfo fetches merchant details
 * the same way. onClick routes row and bottom-bar taps to a confirm dialog, the dialer, the
 * clipboard or another page. Pay and review return results that trigger a reload, and tapping an
 * unused coupon opens its QR view.
 */
package com.peldetra.page;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.adapter.Adapter;
import com.peldetra.adapter.Adapter.IHandlerView;
import com.peldetra.app.SystemApplication;
import com.peldetra.entity.CouponData;
import com.peldetra.entity.Merchant;
import com.peldetra.entity.OrderDetail;
import com.peldetra.entity.OrderDetailsInfo;
import com.peldetra.entity.OrderInfo;
import com.peldetra.manager.MerchantManager;
import com.peldetra.manager.OrderManager;
import com.peldetra.sys.CacheUtil;
import com.peldetra.utils.CommonUtil;
import com.peldetra.utils.ToastUtils;
import com.peldetra.view.DialogManager;
import com.peldetra.view.HeaderBarView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CancelDialogListener;
import unnamed.ConfirmCallListener;
import unnamed.ConfirmDeliveryListener;
import unnamed.CouponStatusHandler;
import unnamed.DeleteOrderListener;
import unnamed.KeepOrderDialogListener;
import unnamed.MerchantInfoCallback;
import unnamed.NoneDialogListener;
import unnamed.OrderCouponsCallback;
import unnamed.OrderDetailLoadCallback;
import unnamed.OrderGoodsHandler;

/**
 * 订单详情页面
 */

public class OrderDetailsActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private ClipboardManager clipboardManager;// 剪贴板
	/**
	 * Only the copy action assigns this, each time with a fresh plain-text clip of the order
	 * number.
	 */
	private ClipData clipData;// 剪贴板的复制数据
	private Adapter adapter;
	private OrderManager orderManager;
	public DialogManager dialogManager;

	private ScrollView scrollView;
	private RelativeLayout merchantRow;// 商家信息行
	private ListView listView;
	private OrderInfo orderInfo;
	private HeaderBarView headerBar;

	// 商家信息
	private TextView merchantNameView;
	private TextView merchantPhoneView;
	private Merchant merchant;
	private ImageView callImageView;

	private LinearLayout expressInfoLayout;
	private TextView expressFeeView;
	private TextView orderNumView;
	public TextView statusView;

	// 收货信息
	private TextView receiverNameView;
	private TextView receiverPhoneView;
	private TextView addressView;

	private TextView payTimeView;

	// 订单信息
	private TextView createTimeView;
	private TextView payAmountView;
	private TextView refundAmountView;
	private TextView discountView;
	private TextView totalView;
	private TextView copyButton;

	private LinearLayout couponLayout;
	private LinearLayout expressLayout;
	private LinearLayout receiveLayout;
	private LinearLayout contactLayout;
	private LinearLayout remarkLayout;
	private LinearLayout payLayout;

	private TextView priceView;
	private TextView quantityView;
	private TextView subtotalView;
	private TextView discountTotalView;
	private TextView payTotalView;
	private TextView freightView;
	private TextView pointView;
	private TextView balanceView;
	private TextView taxView;
	private TextView cancelReasonView;
	private TextView cancelTimeView;
	private TextView refundTimeView;

	private TextView createTimeLabelView;// 订单时间/付款时间标签
	private LinearLayout deliveryTimeLayout;// 发货时间行
	private TextView deliveryTimeView;
	private TextView buyerMobileView;// 下单手机
	private TextView merchantAddressView;
	private TextView payTypeView;// 支付方式
	private TextView buyerAmountView;// 实付金额
	private TextView contactNameView;// 联系人
	private TextView contactAddressView;// 联系地址

	// 代金券列表
	private ArrayList<CouponData> couponList = new ArrayList<CouponData>();
	/**
	 * Wraps couponList and backs the list view under lv_voucher; onItemClick reads coupons back
	 * through that list's adapter by position.
	 */
	public Adapter couponAdapter;
	/** 订单的商品、订单信息和代金券，申请退款时带上 */
	public OrderDetailsInfo detailsInfo;
	public TextView applyRefundButton;

	// 底部操作栏
	private TextView callButton;
	private TextView payButton;
	private TextView deleteButton;
	private TextView transportButton;
	private TextView confirmReceiptButton;
	private TextView reviewButton;

	/**
	 * Status labels exposed through getStatusNames; this class does not index them itself.
	 */
	private final String[] statusNames = { "未消费", "已使用", "退款中", "退款成功" };

	private List<OrderDetail> orderDetails = new ArrayList<OrderDetail>();
	/**
	 * Static, so any code can set it without a reference to this activity. This class only reads
	 * it and never resets it, so once it is true every resume reloads the order.
	 */
	public static boolean isRefresh = false;

	/**
	 * Field initializers run before onCreate, so both handlers receive the activity before any of
	 * its views are bound; they supply the rows for the goods and coupon adapters built in
	 * onCreate.
	 */
	IHandlerView productHandler = new OrderGoodsHandler(this);
	IHandlerView couponHandler = new CouponStatusHandler(this);

	/**
	 * Each of these static accessors returns one private field of the given activity, unchanged,
	 * to code that holds it.
	 */
	public static LinearLayout getPayLayout(OrderDetailsActivity activity) {
		return activity.payLayout;
	}

	public static TextView getCancelReasonView(OrderDetailsActivity activity) {
		return activity.cancelReasonView;
	}

	public static TextView getCancelTimeView(OrderDetailsActivity activity) {
		return activity.cancelTimeView;
	}

	public static TextView getRefundTimeView(OrderDetailsActivity activity) {
		return activity.refundTimeView;
	}

	public static TextView getReviewButton(OrderDetailsActivity activity) {
		return activity.reviewButton;
	}

	public static TextView getMerchantNameView(OrderDetailsActivity activity) {
		return activity.merchantNameView;
	}

	public static TextView getMerchantPhoneView(OrderDetailsActivity activity) {
		return activity.merchantPhoneView;
	}

	public static ImageView getCallImageView(OrderDetailsActivity activity) {
		return activity.callImageView;
	}

	public static TextView getOrderNumView(OrderDetailsActivity activity) {
		return activity.orderNumView;
	}

	public static TextView getReceiverNameView(OrderDetailsActivity activity) {
		return activity.receiverNameView;
	}

	public static LinearLayout getExpressInfoLayout(OrderDetailsActivity activity) {
		return activity.expressInfoLayout;
	}

	public static TextView getExpressFeeView(OrderDetailsActivity activity) {
		return activity.expressFeeView;
	}

	public static TextView getDiscountView(OrderDetailsActivity activity) {
		return activity.discountView;
	}

	public static TextView getTotalView(OrderDetailsActivity activity) {
		return activity.totalView;
	}

	public static ScrollView getScrollView(OrderDetailsActivity activity) {
		return activity.scrollView;
	}

	public static TextView getCreateTimeView(OrderDetailsActivity activity) {
		return activity.createTimeView;
	}

	public static TextView getPayAmountView(OrderDetailsActivity activity) {
		return activity.payAmountView;
	}

	public static TextView getRefundAmountView(OrderDetailsActivity activity) {
		return activity.refundAmountView;
	}

	public static OrderManager getOrderManager(OrderDetailsActivity activity) {
		return activity.orderManager;
	}

	public static ArrayList getCouponList(OrderDetailsActivity activity) {
		return activity.couponList;
	}

	public static String[] getStatusNames(OrderDetailsActivity activity) {
		return activity.statusNames;
	}

	/**
	 * setMerchant and setOrderInfo assign the field and return the value passed in; getOrderInfo
	 * and later onClick cases read whatever was set last.
	 */
	public static Merchant setMerchant(OrderDetailsActivity activity, Merchant merchant) {
		activity.merchant = merchant;
		return merchant;
	}

	public static OrderInfo setOrderInfo(OrderDetailsActivity activity, OrderInfo orderInfo) {
		activity.orderInfo = orderInfo;
		return orderInfo;
	}

	public static List getOrderDetails(OrderDetailsActivity activity) {
		return activity.orderDetails;
	}

	public static DialogManager getDialogManager(OrderDetailsActivity activity) {
		return activity.dialogManager;
	}

	public static OrderInfo getOrderInfo(OrderDetailsActivity activity) {
		return activity.orderInfo;
	}

	public static Adapter getAdapter(OrderDetailsActivity activity) {
		return activity.adapter;
	}

	public static TextView getReceiverPhoneView(OrderDetailsActivity activity) {
		return activity.receiverPhoneView;
	}

	public static LinearLayout getExpressLayout(OrderDetailsActivity activity) {
		return activity.expressLayout;
	}

	public static LinearLayout getReceiveLayout(OrderDetailsActivity activity) {
		return activity.receiveLayout;
	}

	public static LinearLayout getContactLayout(OrderDetailsActivity activity) {
		return activity.contactLayout;
	}

	public static TextView getPriceView(OrderDetailsActivity activity) {
		return activity.priceView;
	}

	public static TextView getQuantityView(OrderDetailsActivity activity) {
		return activity.quantityView;
	}

	public static TextView getSubtotalView(OrderDetailsActivity activity) {
		return activity.subtotalView;
	}

	public static TextView getCallButton(OrderDetailsActivity activity) {
		return activity.callButton;
	}

	public static TextView getPayButton(OrderDetailsActivity activity) {
		return activity.payButton;
	}

	public static TextView getDeleteButton(OrderDetailsActivity activity) {
		return activity.deleteButton;
	}

	public static TextView getAddressView(OrderDetailsActivity activity) {
		return activity.addressView;
	}

	public static LinearLayout getCouponLayout(OrderDetailsActivity activity) {
		return activity.couponLayout;
	}

	public static TextView getDiscountTotalView(OrderDetailsActivity activity) {
		return activity.discountTotalView;
	}

	public static TextView getPayTotalView(OrderDetailsActivity activity) {
		return activity.payTotalView;
	}

	public static TextView getFreightView(OrderDetailsActivity activity) {
		return activity.freightView;
	}

	public static TextView getPayTimeView(OrderDetailsActivity activity) {
		return activity.payTimeView;
	}

	public static LinearLayout getRemarkLayout(OrderDetailsActivity activity) {
		return activity.remarkLayout;
	}

	public static TextView getPointView(OrderDetailsActivity activity) {
		return activity.pointView;
	}

	public static TextView getBalanceView(OrderDetailsActivity activity) {
		return activity.balanceView;
	}

	public static TextView getTaxView(OrderDetailsActivity activity) {
		return activity.taxView;
	}

	public static TextView getTransportButton(OrderDetailsActivity activity) {
		return activity.transportButton;
	}

	public static TextView getConfirmReceiptButton(OrderDetailsActivity activity) {
		return activity.confirmReceiptButton;
	}

	public static TextView getCreateTimeLabelView(OrderDetailsActivity activity) {
		return activity.createTimeLabelView;
	}

	public static TextView getDeliveryTimeView(OrderDetailsActivity activity) {
		return activity.deliveryTimeView;
	}

	public static TextView getBuyerMobileView(OrderDetailsActivity activity) {
		return activity.buyerMobileView;
	}

	public static TextView getMerchantAddressView(OrderDetailsActivity activity) {
		return activity.merchantAddressView;
	}

	public static TextView getBuyerAmountView(OrderDetailsActivity activity) {
		return activity.buyerAmountView;
	}

	/**
	 * Returns the same view as getCallImageView.
	 */
	public static ImageView getImageViewCall(OrderDetailsActivity activity) {
		return activity.callImageView;
	}

	/** 发货时间行，未发货的订单隐藏 */
	public static LinearLayout getReceiveLayoutSecond(OrderDetailsActivity activity) {
		return activity.deliveryTimeLayout;
	}

	/** 已付款订单的待发货提示 */
	public static LinearLayout getCouponLayoutSecond(OrderDetailsActivity activity) {
		return activity.expressInfoLayout;
	}

	/** 收货人姓名 */
	public static TextView getPriceViewSecond(OrderDetailsActivity activity) {
		return activity.receiverNameView;
	}

	/** 收货人姓名 */
	public static TextView getCouponListSecond(OrderDetailsActivity activity) {
		return activity.receiverNameView;
	}

	/** 收货人姓名 */
	public static TextView getExpressInfoLayoutSecond(OrderDetailsActivity activity) {
		return activity.receiverNameView;
	}

	/** 收货人手机 */
	public static TextView getOrderNumViewSecond(OrderDetailsActivity activity) {
		return activity.receiverPhoneView;
	}

	/** 收货地址 */
	public static TextView getSubtotalViewSecond(OrderDetailsActivity activity) {
		return activity.addressView;
	}

	/** 收货地址 */
	public static TextView getReceiverNameViewSecond(OrderDetailsActivity activity) {
		return activity.addressView;
	}

	/** 支付方式 */
	public static TextView getExpressFeeViewSecond(OrderDetailsActivity activity) {
		return activity.payTypeView;
	}

	/** 联系人 */
	public static TextView getDiscountViewSecond(OrderDetailsActivity activity) {
		return activity.contactNameView;
	}

	/** 联系地址 */
	public static TextView getTotalViewSecond(OrderDetailsActivity activity) {
		return activity.contactAddressView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail);
		dialogManager = DialogManager.getInstance();
		orderManager = new OrderManager();
		clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		// loadOrderDetail reads orderInfo.getId() at the end of onCreate, so callers must pass the
		// "orderInfo" extra.
		if (getIntent().getExtras() != null) {
			orderInfo = (OrderInfo) getIntent().getSerializableExtra("orderInfo");
		}
		headerBar = (HeaderBarView) findViewById(R.id.header_refund_apply);
		headerBar.setTitle("订单详情");
		scrollView = (ScrollView) findViewById(R.id.scroll_view);
		// The goods adapter wraps orderDetails and sits on coupon_listview, while the coupon rows
		// go to lv_voucher further down.
		listView = $(R.id.coupon_listview);
		adapter = new Adapter<OrderDetail>(OrderDetailsActivity.this, orderDetails, R.layout.layout_order_goods_item, productHandler);
		listView.setAdapter(adapter);
		merchantRow = $(R.id.merchant_row);
		merchantRow.setOnClickListener(this);
		merchantNameView = (TextView) findViewById(R.id.merchant_name_view);
		merchantPhoneView = (TextView) findViewById(R.id.merchant_phone_view);
		callImageView = (ImageView) findViewById(R.id.call_view);
		expressInfoLayout = (LinearLayout) findViewById(R.id.express_info_label);
		orderNumView = (TextView) findViewById(R.id.order_num_view);
		statusView = (TextView) findViewById(R.id.status_view);
		receiverNameView = (TextView) findViewById(R.id.receive_name_view);
		receiverPhoneView = (TextView) findViewById(R.id.receive_phone_view);
		addressView = $(R.id.address_view);
		payTimeView = $(R.id.pay_time_view);
		createTimeView = (TextView) findViewById(R.id.create_time_view);
		payAmountView = (TextView) findViewById(R.id.pay_amount_view);
		refundAmountView = (TextView) findViewById(R.id.refund_amount_view);
		expressFeeView = (TextView) findViewById(R.id.express_fee_view);
		discountView = (TextView) findViewById(R.id.discount_view);
		totalView = (TextView) findViewById(R.id.total_view);

		copyButton = (TextView) findViewById(R.id.copy_order_num);
		copyButton.setOnClickListener(this);

		expressLayout = $(R.id.express_layout);
		receiveLayout = $(R.id.receive_layout);
		contactLayout = (LinearLayout) findViewById(R.id.contract_layout);
		couponLayout = (LinearLayout) findViewById(R.id.coupon_layout);
		remarkLayout = (LinearLayout) findViewById(R.id.remark_layout);
		payLayout = (LinearLayout) findViewById(R.id.pay_layout);

		priceView = (TextView) findViewById(R.id.price_view);
		quantityView = (TextView) findViewById(R.id.quantity_view);
		subtotalView = (TextView) findViewById(R.id.subtotal_view);
		discountTotalView = (TextView) findViewById(R.id.discount_total_view);
		payTotalView = (TextView) findViewById(R.id.pay_total_view);
		freightView = (TextView) findViewById(R.id.freight_view);
		pointView = (TextView) findViewById(R.id.point_view);
		balanceView = (TextView) findViewById(R.id.balance_view);
		taxView = (TextView) findViewById(R.id.tax_view);
		cancelReasonView = (TextView) findViewById(R.id.cancel_reason_view);
		cancelTimeView = (TextView) findViewById(R.id.cancel_time_view);
		refundTimeView = (TextView) findViewById(R.id.refund_time_view);

		createTimeLabelView = $(R.id.create_time_label_view);
		deliveryTimeLayout = $(R.id.delivery_time_layout);
		deliveryTimeView = $(R.id.delivery_time_view);
		buyerMobileView = $(R.id.buyer_mobile_view);
		merchantAddressView = $(R.id.merchant_address_view);
		payTypeView = $(R.id.pay_type_view);
		buyerAmountView = $(R.id.buyer_amount_view);
		contactNameView = $(R.id.contact_name_view);
		contactAddressView = $(R.id.contact_address_view);

		callButton = $(R.id.call_view_bottom);
		payButton = $(R.id.pay_view_bottom);
		deleteButton = $(R.id.delete_view_bottom);
		transportButton = $(R.id.transport_view_bottom);
		confirmReceiptButton = $(R.id.confirm_receipt_view_bottom);
		reviewButton = $(R.id.review_view_bottom);
		// The coupon list has its own adapter and item listener; onItemClick handles taps on it.
		ListView couponListView = $(R.id.lv_voucher);
		couponAdapter = new Adapter<CouponData>(this, couponList, R.layout.order_details_list_voucher_item, couponHandler);
		couponListView.setAdapter(couponAdapter);
		couponListView.setOnItemClickListener(this);
		applyRefundButton = $(R.id.tv_apply_refund);
		applyRefundButton.setOnClickListener(this);

		// Loading starts only after every view and both adapters exist.
		loadOrderDetail();
	}

	/**
	 * 请求订单详情
	 */
	public final void loadOrderDetail() {
		// Two separate requests with the cached token: the order detail by id, sent as a string,
		// and the details info by order number. Each has its own callback, and this code does not
		// fix which one finishes first.
		dialogManager.showLoadingDialog(this);
		orderManager.getOrderDetail(CacheUtil.userInfo.getToken(), orderInfo.getId() + "",
				new OrderDetailLoadCallback(OrderDetailsActivity.this));
		orderManager.getOrderDetailsInfo(CacheUtil.userInfo.getToken(), orderInfo.getOrderNum(),
				new OrderCouponsCallback(this));
	}

	/**
	 * 请求商家详情
	 */
	public static void loadMerchantInfo(final OrderDetailsActivity activity, long merchant_id) {
		MerchantManager.netGetMerchantDetailInfo(CacheUtil.userInfo.getToken(), merchant_id + "",
				new MerchantInfoCallback(activity));
	}

	/**
	 * The copy case uses the android.content ClipboardManager and ClipData, which need API 11.
	 */
	@TargetApi(11)
	@Override
	public void onClick(View v) {
		// Same 500 ms debounce as onItemClick and the other pages, through
		// SystemApplication.mLastClickTime: a coupon tap 200 ms after a button click here is
		// dropped.
		if (SystemClock.elapsedRealtime() - SystemApplication.mLastClickTime < 500) {
			return;
		} else {
			SystemApplication.mLastClickTime = SystemClock.elapsedRealtime();
		}
		// onCreate registers this listener only on merchant_row, copy_order_num and
		// tv_apply_refund; the other cases run when some code registers this activity on those
		// views.
		switch (v.getId()) {
		case R.id.merchant_row:
			Intent intent = new Intent(this, MerchantInfoActivity.class);
			intent.putExtra("merchant_id", orderInfo.getMerchantId());
			startActivity(intent);
			break;
		case R.id.call_view:
			if(TextUtils.isEmpty(orderInfo.getMerchantTelePhone())){
				ToastUtils.show(this, "商家还没有留电话");
			}else{
				// This case builds a fresh DialogManager rather than using the dialogManager field
				// from getInstance; the delete and confirm-receipt cases do the same.
				DialogManager dialogManager = new DialogManager();
				ConfirmCallListener listener = new ConfirmCallListener(this);
				CancelDialogListener cancelDialogListener = new CancelDialogListener(this);
				dialogManager.showVerifyDialog(this, "联系商家", "将拨打商家电话 "+orderInfo.getMerchantTelePhone(),
						listener, cancelDialogListener);				
			}
			break;
		case R.id.copy_order_num:
			// Copies only non-empty text; the number is whatever orderNumView shows, so tapping
			// before the view is filled gives the empty toast.
			if (!TextUtils.isEmpty(orderNumView.getText().toString())) {
				clipData = ClipData.newPlainText("text", orderNumView.getText().toString());
				clipboardManager.setPrimaryClip(clipData);
				ToastUtils.show(this, "订单号码已成功复制到剪贴板");
			} else {

				ToastUtils.show(this, "订单号码为空");
			}
			break;
		case R.id.call_view_bottom:
			// ACTION_DIAL opens the dialer with the fixed number filled in and places no call by
			// itself.
			Uri uri = Uri.parse(String.format("tel:%s", "400-0000-000"));
			Intent intent2 = new Intent(Intent.ACTION_DIAL, uri);
			startActivity(intent2);
			break;
		case R.id.delete_view_bottom:
			DialogManager dialogManager2 = new DialogManager();
			DeleteOrderListener listener2 = new DeleteOrderListener(this);
			KeepOrderDialogListener cancelDialogListener2 = new KeepOrderDialogListener(this);
			dialogManager2.showVerifyDialog(this, "删除订单", "您确定要删除这条订单吗？",
					listener2, cancelDialogListener2);
			break;
		case R.id.transport_view_bottom:
			Intent intent3 = new Intent(this, OrderTransportActivity.class);
			// The getExpressPyName value is sent as "type" and the express order number as
			// "postid".
			intent3.putExtra("type", orderInfo.getExpressPyName());
			intent3.putExtra("postid", orderInfo.getExpressOrderNum());
			startActivity(intent3);
			break;
		case R.id.confirm_receipt_view_bottom:
			DialogManager dialogManager3 = new DialogManager();
			ConfirmDeliveryListener listener3 = new ConfirmDeliveryListener(this);
			NoneDialogListener cancelDialogListener3 = new NoneDialogListener(this);
			dialogManager3.showVerifyDialog(this, "收货状态", "您确定要确认收货吗",
					listener3, cancelDialogListener3);
			break;
		case R.id.pay_view_bottom:
			Intent intent4 = new Intent(this, ProductBuyPaymentActivity.class);
			intent4.putExtra("type", "orderDetail");
			intent4.putExtra("orderNum", orderInfo.getOrderNum());
			// shouldPay is the order amount formatted by CommonUtil.decimalFormat. Request code 1
			// means a RESULT_OK return reloads the order in onActivityResult.
			intent4.putExtra("shouldPay", CommonUtil.decimalFormat(orderInfo.getOrderAmount()));
			intent4.putExtra("orderId", orderInfo.getId());
			startActivityForResult(intent4, 1);
			break;

		case R.id.tv_apply_refund:
			// 只退未消费的券
			CouponData unused = new CouponData();
			unused.data = new ArrayList<CouponData>();
			for (CouponData coupon : couponList) {
				if (coupon.status == 1) {
					unused.data.add(coupon);
				}
			}
			Intent intent6 = new Intent(this, OrderApplyRefundActivity.class);
			// detailsInfo.orderdata supplies both the order and the merchant id. The id is sent as
			// a String because the refund page reads it with getString.
			intent6.putExtra("OrderBasicData", detailsInfo.orderdata);
			intent6.putExtra("Couponddata", unused);
			intent6.putExtra("merchant_id", String.valueOf(detailsInfo.orderdata.getMerchantId()));
			startActivity(intent6);
			break;

		case R.id.review_view_bottom:
			Intent intent5 = new Intent(this, OrderReviewActivity.class);
			intent5.putExtra("type", "orderDetail");
			intent5.putExtra("orderInfo", orderInfo);
			// Request code 2; onActivityResult reloads on any RESULT_OK whatever the code, so
			// returning from review refreshes the order too.
			startActivityForResult(intent5, 2);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		// The reload runs before super.onResume on each resume while isRefresh is true.
		if (isRefresh) {
			loadOrderDetail();
		}
		super.onResume();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any request code with RESULT_OK reloads the order. The soft keyboard is then hidden
		// through the focused view's window token, and only when some view has focus.
		if (resultCode == RESULT_OK) {
			loadOrderDetail();
			InputMethodManager imm = (InputMethodManager) OrderDetailsActivity.this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			View focusedView = OrderDetailsActivity.this.getCurrentFocus();
			if (focusedView != null) {
				imm.hideSoftInputFromWindow(focusedView.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (SystemClock.elapsedRealtime() - SystemApplication.mLastClickTime < 500) {
			return;
		} else {
			SystemApplication.mLastClickTime = SystemClock.elapsedRealtime();
		}
		// The item comes from the tapped list's own adapter, which is couponAdapter over
		// couponList.
		final CouponData couponData = (CouponData) parent.getAdapter().getItem(
				position);
		// Only status 1 coupons open the QR page; taps on others do nothing. The "consume_code"
		// key matches what OrderCouponViewActivity reads.
		if (couponData != null && couponData.status == 1) {
			final Intent intent = new Intent(this, OrderCouponViewActivity.class);
			intent.putExtra("consume_code", couponData.consume_code);
			startActivity(intent);
		}
	}

}
