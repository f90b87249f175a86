/*
 * Collects a merchant application (name, contact person, phone and a region picked from a popup)
 * and submits it through MerchantManager with a callback that receives this activity. The region
 * field takes no typed input; tapping it hides the keyboard and opens the address popup, seeded
 * from whatever space-separated address the field already shows. Submission checks the fields in
 * order, stopping at the first problem with a toast and focus on that field, and on success
 * disables the submit button and shows a loading dialog before the request. The static accessors
 * at the end give other classes reach to private views and the dialog manager.
 */
package com.peldetra.page;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.peldetra.R;
import com.peldetra.app.SystemApplication;
import com.peldetra.manager.CityInfoManager;
import com.peldetra.manager.MerchantManager;
import com.peldetra.utils.ToastUtils;
import com.peldetra.view.ClearEditText;
import com.peldetra.view.DialogManager;
import com.peldetra.view.HeaderBarView;
import com.peldetra.view.ShowAddresChoosePopWindow;

import unnamed.RegisterMerchantFocusListener;
import unnamed.RegisterMerchantAddressCallback;
import unnamed.RegisterMerchantCallback;

public class RegisterMerchantActivity extends BaseActivity implements View.OnClickListener {
	private HeaderBarView headerBar;
	private ClearEditText merchantNameEdit,contactNameEdit,contactPhoneEdit,addressEdit;
	private Button submitButton;
	private ShowAddresChoosePopWindow addressPopWindow;
	private CityInfoManager cityInfoManager;
	private DialogManager dialogManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_merchant);
		// The CityInfoManager made here is handed to every address popup and closed in onDestroy.
		cityInfoManager = new CityInfoManager();
		this.dialogManager = DialogManager.getInstance();
		this.addressPopWindow = new ShowAddresChoosePopWindow();
		
		this.headerBar = (HeaderBarView) $(R.id.header_bar);
		this.headerBar.setTitle("商户申请");
		this.merchantNameEdit = (ClearEditText) $(R.id.merchantNameEdit);
		this.contactNameEdit = (ClearEditText) $(R.id.contactNameEdit);
		this.contactPhoneEdit = (ClearEditText) $(R.id.contactPhoneEdit);
		this.addressEdit = (ClearEditText) $(R.id.addressEdit);
		this.addressEdit.setInputType(InputType.TYPE_NULL); // 不用系统的键盘
		this.addressEdit.setOnFocusChangeListener(new RegisterMerchantFocusListener(this));
		this.addressEdit.setOnClickListener(this);
		this.submitButton = (Button) $(R.id.submitButton);
		this.submitButton.setOnClickListener(this);
	}
	
	/**
	 * 显示地址选择框
	 * @param v 地址输入框
	 */
	public void showAddresChoose(View v) {
		if (addressPopWindow != null) {
			String address = ((EditText)v).getText().toString();
			String province = null;
			String city = null;
			String area = null;
			// The text is split on single spaces: "A B" fills province and city, "A B C" also
			// fills area, while any other count, such as one word or four, leaves all three null
			// so the popup opens without a preset.
			if (!TextUtils.isEmpty(address)) {
				String[] arr = address.split(" ");
				if (arr.length == 2) { //2级地址
					province = arr[0];
					city = arr[1];
				} else if (arr.length == 3) {
					province = arr[0];
					city = arr[1];
					area = arr[2];
				}
			}
			addressPopWindow.show(this, v, cityInfoManager,
					province, city, area,
					new RegisterMerchantAddressCallback(this));
		}
	}
	
	/**
	 * Hides the soft keyboard for the window holding the given view, using the view's own context
	 * to look up the input method service.
	 */
	private static void hideKeyboard(View view) {
		 InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(INPUT_METHOD_SERVICE);
		 imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

	@Override
	public void onClick(View v) {
		// The last-click time lives in SystemApplication and is shared with every screen that
		// reads it: a click at 1000 ms followed by one at 1300 ms is dropped, and the dropped
		// click does not move the stamp.
		if (SystemClock.elapsedRealtime() - SystemApplication.mLastClickTime < 500) { //防止重复提交
			return;
		}
		SystemApplication.mLastClickTime = SystemClock.elapsedRealtime();
		switch (v.getId()) {
		case R.id.addressEdit:
			hideKeyboard(v);
			showAddresChoose(v);
			break;
		case R.id.submitButton:
			String merchantName=this.merchantNameEdit.getText().toString();
			String contactName=this.contactNameEdit.getText().toString();
			String contactPhone=this.contactPhoneEdit.getText().toString();
			String regoinId=this.addressEdit.getText().toString();
			
			boolean checkStatus=true;
			// Only the name has a length rule (at least 2 characters); the other fields just need
			// to be non-empty, and the address is checked by its displayed text.
			if(TextUtils.isEmpty(merchantName) || merchantName.length()<2){
				checkStatus=false;
				ToastUtils.show(this, "请输入不少于2个字的名称");
				this.merchantNameEdit.setFocusableInTouchMode(true);
				this.merchantNameEdit.requestFocus();
			}
			else if(TextUtils.isEmpty(contactName)){
				checkStatus=false;
				ToastUtils.show(this, "请输入商家联系人!");
				this.contactNameEdit.setFocusableInTouchMode(true);
				this.contactNameEdit.requestFocus();
			}
			else if(TextUtils.isEmpty(contactPhone)){
				checkStatus=false;
				ToastUtils.show(this, "请输入商家联系电话!");
				this.contactPhoneEdit.setFocusableInTouchMode(true);
				this.contactPhoneEdit.requestFocus();
			}
			else if(TextUtils.isEmpty(regoinId)){
				checkStatus=false;
				ToastUtils.show(this, "请选择您的地区信息!");
				this.addressEdit.setFocusableInTouchMode(true);
				this.addressEdit.requestFocus();
			}
			
			if(checkStatus){
				//关键代码，让软键盘不自动弹起
				InputMethodManager manager = ((InputMethodManager) 
						this.getSystemService(Context.INPUT_METHOD_SERVICE));
				manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 
						InputMethodManager.HIDE_NOT_ALWAYS);
				merchantName=this.merchantNameEdit.getText().toString();
				contactName=this.contactNameEdit.getText().toString();
				contactPhone=this.contactPhoneEdit.getText().toString();
				// The region value sent is the address field's tag, not its text, and an empty
				// string when no tag has been set.
				regoinId=this.addressEdit.getTag()==null?"":String.valueOf(this.addressEdit.getTag());
				this.dialogManager.showLoadingDialog(this);
				// Nothing in this class enables the submit button again; getSubmitButton and
				// getDialogManager expose the button and the loading dialog to other classes.
				this.submitButton.setEnabled(false);
				MerchantManager.merchantApply(merchantName, contactName, contactPhone,regoinId,new RegisterMerchantCallback(this));
			}
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		// The city data manager is closed after the base teardown, and only if it was created.
		super.onDestroy();
		if (cityInfoManager != null) {
			cityInfoManager.close();
		}
	}

	public static ClearEditText getAddressEdit(RegisterMerchantActivity activity) {
		return activity.addressEdit;
	}

	public static void dismissKeyboard(View view) {
		hideKeyboard(view);
	}

	public static Button getSubmitButton(RegisterMerchantActivity activity) {
		return activity.submitButton;
	}

	public static DialogManager getDialogManager(RegisterMerchantActivity activity) {
		return activity.dialogManager;
	}
}
