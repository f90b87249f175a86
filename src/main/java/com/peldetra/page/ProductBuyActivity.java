/*
 * Confirms a single-product purchase: onCreate reads the Product, optional Merchant, member
 * pension and type extras, sets the quantity to 1 and loads the delivery addresses. Quantity
 * changes go through refreshCount, which clamps the value and recalculates total, the amount
 * submitOrder sends as due. Address and gift-money choices come back through onActivityResult, and
 * the chosen address id is stored as the address text view's tag, where submitOrder reads it. The
 * public fields and static accessors let code outside the class reach the views and the address
 * list.
 */
package com.peldetra.page;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.app.SystemApplication;
import com.peldetra.entity.AddressInfo;
import com.peldetra.entity.GiftMoney;
import com.peldetra.entity.Merchant;
import com.peldetra.entity.Product;
import com.peldetra.manager.AddressManager;
import com.peldetra.manager.OrderManager;
import com.peldetra.sys.CacheUtil;
import com.peldetra.utils.CommonUtil;
import com.peldetra.utils.ToastUtils;
import com.peldetra.view.DialogManager;
import com.peldetra.view.HeaderBarView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddressLoadCallback;
import unnamed.ProductBuyCallback;
import unnamed.QuantityFocusListener;
import unnamed.QuantityTextWatcher;

/**
 * 确认订单：购买数量、收货地址、留言、红包，提交后进入支付页面。
 */
public class ProductBuyActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Request codes for the screens started from here, matched in onActivityResult.
	 */
	private static final int REQUEST_CHOOSE_ADDRESS = 2;
	private static final int REQUEST_ADD_ADDRESS = 3;
	private static final int REQUEST_PAYMENT = 4;
	private static final int REQUEST_GIFT_MONEY = 5;

	/** "webPage" 时从 H5 页面进入，支付结束要把结果交回 WebViewActivity */
	public String type;
	public DialogManager dialogManager;

	/** 有收货地址时显示的行 */
	public View addressEmptyRow;
	/** 没有收货地址时显示的"添加收货地址"行 */
	public View addressModifyRow;
	public TextView consigneeText, phoneText, addressText;
	public EditText countEdit;
	public View minusButton, plusButton;

	private HeaderBarView headerBar;
	private TextView merchantNameView, goodsNameView, priceView;
	private TextView subtotalView, pensionView, totalView, giftMoneyView;
	private EditText remarkEdit;

	private Product product;
	private Merchant merchant;
	private double memberPension;
	private int count = 1;
	/**
	 * Price times count as a float; also passed as dealMny to the gift-money list.
	 */
	private float total;
	private GiftMoney giftMoney;
	/**
	 * The list object is never replaced, so the reference getAddressList returns stays the one
	 * this activity holds.
	 */
	private List<AddressInfo> addressList = new ArrayList<AddressInfo>();

	public static List<AddressInfo> getAddressList(ProductBuyActivity activity) {
		return activity.addressList;
	}

	/**
	 * 数量限制在 1 到库存之间，刷新金额和加减按钮
	 */
	public static void refreshCount(ProductBuyActivity activity, int num) {
		// A stock of 0 or less disables the upper clamp. With stock 5 and num 8, the text is reset
		// to "5" with the cursor at its end, count becomes 5 and plus is drawn disabled; with
		// stock 0, plus is disabled too since 1 >= 0.
		int stock = activity.product.getStockNumber();
		if (num > stock && stock > 0) {
			num = stock;
			// setText fires the registered text watcher again, now with the clamped value.
			activity.countEdit.setText(String.valueOf(num));
			activity.countEdit.setSelection(activity.countEdit.getText().length());
		}
		// Values below 1 only change count, not the field's text.
		if (num < 1) {
			num = 1;
		}
		activity.count = num;
		activity.minusButton.setBackgroundResource(num <= 1 ? R.drawable.buy_minus_disabled
				: R.drawable.buy_minus_enabled);
		activity.plusButton.setBackgroundResource(num >= stock ? R.drawable.buy_plus_disabled
				: R.drawable.buy_plus_enabled);
		activity.refreshTotal();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_buy);
		dialogManager = DialogManager.getInstance();

		product = (Product) getIntent().getSerializableExtra("Product");
		merchant = (Merchant) getIntent().getSerializableExtra("Merchant");
		// 商品页传 Double，H5 页面传 Float
		Object pension = getIntent().getExtras().get("memberPension");
		// Any Number is accepted; a missing or non-numeric extra gives 0, but getExtras() itself
		// must not be null.
		memberPension = pension instanceof Number ? ((Number) pension).doubleValue() : 0;
		type = getIntent().getStringExtra("type");

		headerBar = $(R.id.header_bar);
		headerBar.setTitle("确认订单");

		merchantNameView = $(R.id.tv_merchant_name);
		goodsNameView = $(R.id.textView_product_name);
		priceView = $(R.id.textView_price);
		// The Merchant is optional; without it the merchant name is hidden.
		if (merchant != null) {
			merchantNameView.setText(merchant.getMerchant_name());
		} else {
			merchantNameView.setVisibility(View.GONE);
		}
		goodsNameView.setText(product.getGoodsName());
		priceView.setText("¥" + CommonUtil.decimalFormat(product.getBuyPrice()));

		minusButton = $(R.id.bt_minus);
		plusButton = $(R.id.bt_plus);
		minusButton.setOnClickListener(this);
		plusButton.setOnClickListener(this);
		countEdit = $(R.id.editText_num);
		// The text is set before the watcher and focus listener are added, so they do not see the
		// initial "1"; refreshCount below does the first computation instead.
		countEdit.setText(String.valueOf(count));
		countEdit.addTextChangedListener(new QuantityTextWatcher(this));
		countEdit.setOnFocusChangeListener(new QuantityFocusListener(this));

		addressEmptyRow = $(R.id.ll_editAddress);
		addressModifyRow = $(R.id.ll_no_address);
		addressEmptyRow.setOnClickListener(this);
		addressModifyRow.setOnClickListener(this);
		consigneeText = $(R.id.receive_name);
		phoneText = $(R.id.textView_phone);
		addressText = $(R.id.address);

		remarkEdit = $(R.id.et_comment);
		giftMoneyView = $(R.id.tv_lucky_money);
		$(R.id.ll_lucky_money).setOnClickListener(this);
		subtotalView = $(R.id.tv_subtotal);
		pensionView = $(R.id.pension);
		totalView = $(R.id.tv_total);
		$(R.id.button_submitOrder).setOnClickListener(this);

		// Runs once all views exist, drawing buttons and amounts for count 1, and only then
		// fetches addresses.
		refreshCount(this, count);
		loadAddressList();
	}

	private void loadAddressList() {
		dialogManager.showLoadingDialog(this);
		// Passes "1" and "10000" as the list arguments; reading the token needs a logged-in user.
		new AddressManager().getDeliveryAddressList(CacheUtil.userInfo.getToken(), "1", "10000",
				new AddressLoadCallback(this));
	}

	private void refreshTotal() {
		// Subtotal and total both show price times count, and pension shows memberPension times
		// count; price 12.5 and count 3 give 37.5 for both amounts.
		total = product.getBuyPrice() * count;
		subtotalView.setText("¥" + CommonUtil.decimalFormat(total));
		pensionView.setText("¥" + CommonUtil.decimalFormat(memberPension * count));
		totalView.setText("¥" + CommonUtil.decimalFormat(total));
	}

	private void showAddress(AddressInfo info) {
		addressEmptyRow.setVisibility(View.VISIBLE);
		addressModifyRow.setVisibility(View.GONE);
		consigneeText.setText(info.getConsigneeName());
		phoneText.setText(info.getMobile());
		// Null parts become empty strings, so the line never shows "null".
		addressText.setText((info.getFullName() == null ? "" : info.getFullName())
				+ (info.getAddress() == null ? "" : info.getAddress()));
		// The tag carries the address id that submitOrder sends.
		addressText.setTag(info.getId());
	}

	@Override
	public void onClick(View v) {
		if (SystemClock.elapsedRealtime() - SystemApplication.mLastClickTime < 500) {
			return;
		}
		SystemApplication.mLastClickTime = SystemClock.elapsedRealtime();
		switch (v.getId()) {
		case R.id.bt_minus:
			// The buttons only change the text; count is not touched here.
			if (count > 1) {
				countEdit.setText(String.valueOf(count - 1));
				countEdit.setSelection(countEdit.getText().length());
			}
			break;
		case R.id.bt_plus:
			// With a stock of 0 or less, plus never raises the count.
			if (count < product.getStockNumber()) {
				countEdit.setText(String.valueOf(count + 1));
				countEdit.setSelection(countEdit.getText().length());
			}
			break;
		case R.id.ll_editAddress:
			startActivityForResult(new Intent(this, OrderAddressActivity.class), REQUEST_CHOOSE_ADDRESS);
			break;
		case R.id.ll_no_address:
			startActivityForResult(new Intent(this, AddressModifyActivity.class), REQUEST_ADD_ADDRESS);
			break;
		case R.id.ll_lucky_money:
			Intent giftIntent = new Intent(this, GiftmnysListActivity.class);
			giftIntent.putExtra("canClick", true);
			// total is widened to double for the dealMny extra.
			giftIntent.putExtra("dealMny", (double) total);
			startActivityForResult(giftIntent, REQUEST_GIFT_MONEY);
			break;
		case R.id.button_submitOrder:
			submitOrder();
			break;
		default:
			break;
		}
	}

	private void submitOrder() {
		Object addressId = addressText.getTag();
		// An order needs the address row visible and a non-empty id in its tag; otherwise a toast
		// asks for an address and nothing is sent.
		if (addressEmptyRow.getVisibility() != View.VISIBLE || addressId == null
				|| TextUtils.isEmpty(addressId.toString())) {
			ToastUtils.show(this, "请添加收货地址");
			return;
		}
		// The formatted total is both sent as the amount due and handed to the callback.
		String shouldPay = CommonUtil.decimalFormat(total);
		dialogManager.showLoadingDialog(this);
		new OrderManager().netSubmitOrder(CacheUtil.userInfo.getToken(), String.valueOf(product.getId()),
				String.valueOf(count), shouldPay, remarkEdit.getText().toString(), addressId.toString(),
				new ProductBuyCallback(this, shouldPay));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_PAYMENT:
			// 支付页面返回后把结果交给上一页（H5 页面在等这个结果）
			setResult(resultCode);
			finish();
			break;
		case REQUEST_CHOOSE_ADDRESS:
		case REQUEST_ADD_ADDRESS:
			// Cancelled results leave the shown address as it was.
			if (resultCode == RESULT_OK) {
				AddressInfo info = null;
				if (data != null) {
					// The two screens return the address under differently spelled keys,
					// "AddresInfo" and "addressInfo".
					info = (AddressInfo) data.getSerializableExtra(
							requestCode == REQUEST_CHOOSE_ADDRESS ? "AddresInfo" : "addressInfo");
				}
				// Only an address with an id is shown directly; a missing result or an empty id
				// reloads the list.
				if (info != null && !TextUtils.isEmpty(info.getId())) {
					showAddress(info);
				} else {
					// 新建的地址没有编号，重新取地址列表
					loadAddressList();
				}
			}
			break;
		case REQUEST_GIFT_MONEY:
			if (resultCode == RESULT_OK && data != null) {
				giftMoney = (GiftMoney) data.getSerializableExtra("giftmnyObj");
				if (giftMoney != null) {
					// The label is the gift money's name followed by its amount.
					giftMoneyView.setText(giftMoney.getGiftmny_name() + " ¥" + giftMoney.getGiftmny_mny());
				}
			}
			break;
		default:
			break;
		}
	}
}
