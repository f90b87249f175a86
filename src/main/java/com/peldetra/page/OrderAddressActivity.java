/*
 * Lets the user pick a delivery address and hands it back to the page that opened this one.
 * onCreate binds the list view to the static listAddress through an Adapter whose rows come from
 * addressHandler, then calls loadAddressList. loadAddressList requests the user's addresses with
 * the cached token and passes this activity to OrderAddressListCallback. Tapping a row returns
 * that AddressInfo with RESULT_OK and finishes. A RESULT_OK result with request code 1 triggers a
 * reload.
 */
package com.peldetra.page;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.adapter.Adapter;
import com.peldetra.adapter.Adapter.IHandlerView;
import com.peldetra.app.SystemApplication;
import com.peldetra.entity.AddressInfo;
import com.peldetra.manager.AddressManager;
import com.peldetra.sys.CacheUtil;
import com.peldetra.view.DialogManager;
import com.peldetra.view.HeaderBarView;

import java.util.ArrayList;

import unnamed.AddressItemHandler;
import unnamed.OrderAddressListCallback;
import unnamed.ConfirmAddressListener;
import unnamed.OpenAddressListListener;

/**
 * 选择收货地址
 */

public class OrderAddressActivity extends BaseActivity implements AdapterView.OnItemClickListener{

	private HeaderBarView headerBar;
	private TextView rightTextView;
	private ImageView addButton;
	private TextView hintView;
	private ListView listView;
	private Adapter adapter = null;
	/**
	 * Static and handed to the adapter in onCreate, so the adapter shows this same list object;
	 * onItemClick indexes it by row position, so its order must match the rows shown.
	 */
	public static ArrayList<AddressInfo> listAddress = new ArrayList<AddressInfo>();
	private DialogManager dialogManager;
	IHandlerView addressHandler = new AddressItemHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_order_choose);

		dialogManager = DialogManager.getInstance();
		headerBar = (HeaderBarView) $(R.id.header_refund_apply);
		headerBar.setTitle("选择收货地址");

		rightTextView = headerBar.getRightTextView();
		rightTextView.setText("管理");
		rightTextView.setVisibility(View.VISIBLE);
		rightTextView.setOnClickListener(new OpenAddressListListener(this));

		addButton = (ImageView) $(R.id.add_address_button);
		addButton.setOnClickListener(new ConfirmAddressListener(this));
		hintView = (TextView) $(R.id.tvNoAddress);
		hintView.setVisibility(View.GONE);
		adapter = new Adapter<AddressInfo>(this, listAddress, R.layout.layout_address_order_choose_item, addressHandler);
		listView = (ListView) $(R.id.address_order_choose_lv);
		listView.setOnItemClickListener(this);
		listView.setAdapter(adapter);
		loadAddressList();
	}

	/**
	 * These two static accessors expose the private dialogManager and adapter to code that holds
	 * an instance of this activity.
	 */
	public static DialogManager getDialogManager(OrderAddressActivity orderAddressActivity) {
		return orderAddressActivity.dialogManager;
	}

	public static Adapter getAdapter(OrderAddressActivity orderAddressActivity) {
		return orderAddressActivity.adapter;
	}

	/**
	 * Runs from onCreate and again after a successful return with request code 1, so each call
	 * requests the whole list again.
	 */
	private void loadAddressList() {
		// The loading dialog is shown before the request and is not dismissed here.
		// OrderAddressListCallback receives this activity.
		dialogManager.showLoadingDialog(this);
		AddressManager addressManager = new AddressManager();
		addressManager.getDeliveryAddressList(CacheUtil.userInfo.getToken(), "1", "10000", new OrderAddressListCallback(this));

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Debounce shared through SystemApplication.mLastClickTime: if the last accepted click was
		// at 10,000 ms, a tap at 10,300 ms is dropped, while one at 10,600 ms goes through and
		// becomes the new mark.
		if (SystemClock.elapsedRealtime() - SystemApplication.mLastClickTime < 500) {
			return;
		} else {
			SystemApplication.mLastClickTime = SystemClock.elapsedRealtime();
		}
		AddressInfo addressInfo = listAddress.get(position);
		if (addressInfo != null) {
			Intent intent = new Intent();
			// The caller must read the same "AddresInfo" key; putExtra with an object needs
			// AddressInfo to be Serializable or Parcelable.
			intent.putExtra("AddresInfo", addressInfo);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled result or any other request code leaves the list unchanged.
		if (resultCode == RESULT_OK && requestCode == 1) {
			loadAddressList();
		}
	}

}
