/*
 * Collects a name, ID number and optional address and email, then either activates (real-name
 * verifies) the cached user or, when the "authenticate" intent extra is true, updates that user's
 * address and email. onCreate picks the title and mode from that extra and, in modify mode, fills
 * the form from CacheUtil.userInfo. onClick ignores rapid repeat taps and validates the fields. It
 * then disables the submit button, shows the loading dialog and calls UserManager with a callback
 * that holds this activity. The address is chosen from a province/city/district popup rather than
 * typed, and the agreement checkbox switches the submit button on and off.
 */
package com.peldetra.page;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.app.SystemApplication;
import com.peldetra.entity.UserInfo;
import com.peldetra.manager.CityInfoManager;
import com.peldetra.manager.UserManager;
import com.peldetra.sys.CacheUtil;
import com.peldetra.sys.Environment;
import com.peldetra.utils.RegExpUtil;
import com.peldetra.utils.ToastUtils;
import com.peldetra.view.ClearEditText;
import com.peldetra.view.DialogManager;
import com.peldetra.view.HeaderBarView;
import com.peldetra.view.ShowAddresChoosePopWindow;

import unnamed.UserActivateAddressFocusListener;
import unnamed.UserActivateCallback;
import unnamed.UserInfoModifyCallback;
import unnamed.AddressChooseListener;
import unnamed.EmailSuggestionAdapter;
import unnamed.EmailTextWatcher;

/**
 * 用户激活(实名认证)
 */
public class UserActivateActivity extends BaseActivity implements OnClickListener,OnCheckedChangeListener{
	
	private ClearEditText nameEdit ,addressEdit;
	private ClearEditText idCardEdit;
	private CheckBox agreeCheckBox;
	private Button submitButton;
	private TextView agreementText;
	private AutoCompleteTextView emailEdit;
	/**
	 * Public, like dialogManager and emailSuffixes below, so the helper objects built with this
	 * activity can reach it.
	 */
	public EmailSuggestionAdapter emailAdapter;
	
	// 省市区弹窗
	private ShowAddresChoosePopWindow addressPopWindow;
	private CityInfoManager cityInfoManager;
	
	private HeaderBarView headerBar; 
	
	public DialogManager dialogManager = null;
	/**
	 * Domains appended after whatever the user has typed before the "@" to build autocomplete
	 * suggestions.
	 */
	public String[] emailSuffixes = { "@qq.com", "@163.com", "@163.net", "@126.com", 
			"@sohu.com", "@sina.com", "@hotmail.com", "@foxmail.com",  "@21cn.com", 
			"@sogou.com", "@yeah.net", "@eyou.com", "@56.com" };

	/**
	 * Static accessors expose private views to code outside this class, such as the listeners and
	 * callbacks constructed with this activity.
	 */
	public static ClearEditText getAddressEdit(UserActivateActivity activity) {
		return activity.addressEdit;
	}

	public static void hideKeyboard(View v){
		hideSoftInput(v);
	}

	public static Button getSubmitButton(UserActivateActivity activity) {
		return activity.submitButton;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_activate);
		
		dialogManager = DialogManager.getInstance();
		addressPopWindow = new ShowAddresChoosePopWindow();
		cityInfoManager = new CityInfoManager();
		
		/*
		 * intent传递的数据： 
		 * true 修改 false 未实名认证的认证 ,默认为false
		 */
		headerBar = (HeaderBarView) findViewById(R.id.header_bar);
		// The same boolean extra decides the title here, the prefill below and which server call
		// onClick makes; it defaults to false, meaning first-time activation.
		if (getIntent().getBooleanExtra("authenticate", false)) {
			headerBar.setTitle("信息修改");
		} else {
			headerBar.setTitle("实名认证");
		}
		nameEdit = (ClearEditText) findViewById(R.id.et_user_name);
		idCardEdit = (ClearEditText) findViewById(R.id.et_identifier);
		
		// 无论修改还是激活，用户地址和邮箱都是选填项目
		addressEdit = (ClearEditText) findViewById(R.id.edt_address);
		// TYPE_NULL stops the keyboard from typing into the field, so the address can only be
		// filled in through the popup opened on click.
		addressEdit.setInputType(InputType.TYPE_NULL);
		addressEdit.setOnFocusChangeListener(new UserActivateAddressFocusListener(this));
		addressEdit.setOnClickListener(this);

		//设置邮箱默认状态
		emailEdit = (AutoCompleteTextView) findViewById(R.id.et_useremail);
		emailEdit.addTextChangedListener(new EmailTextWatcher(this));

		submitButton = (Button) findViewById(R.id.bt_success);
		submitButton.setOnClickListener(this);

		agreeCheckBox = (CheckBox) findViewById(R.id.cb_read);
		agreeCheckBox.setOnCheckedChangeListener(this);

		// 投保协议
		agreementText = (TextView) findViewById(R.id.tv_toubao);
		SpannableString ss = new SpannableString(" 《投保协议》");
		// The span covers the whole string, from index 0 to its length, so any tap on the
		// bracketed title opens the agreement.
		ss.setSpan(new MClickableSpan(" 《投保协议》", this), 0, " 《投保协议》"
				.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		agreementText.setText("我已阅读");
		agreementText.append(ss);
		agreementText.append("并愿意遵守各项规则。");
		// ClickableSpan receives taps only when the TextView has LinkMovementMethod set.
		agreementText.setMovementMethod(LinkMovementMethod.getInstance());

		emailAdapter = new EmailSuggestionAdapter(this, this);
		emailEdit.setAdapter(emailAdapter);
		
		// 处于修改状态
		if (getIntent().getExtras() != null && getIntent().getBooleanExtra("authenticate", false)) {

			// Both the prefill and the modify branch of onClick read CacheUtil.userInfo; if it is
			// null the form stays empty, but the title still says modify.
			UserInfo user = CacheUtil.userInfo;
			if (user != null) {
				
				submitButton.setText("修改");
				
				nameEdit.setText(user.getmName());
				String iccCard = user.getmIdentityId();
				// Shows only the first and last four characters: an 18-character value
				// "123456789012345678" becomes "1234********5678". An empty or null value becomes
				// "".
				iccCard = TextUtils.isEmpty(iccCard) ? "" : iccCard.substring(0, 4)
						+ "********"
						+ iccCard.substring(iccCard.length() - 4, iccCard.length());
				idCardEdit.setText(iccCard);
				emailEdit.setText(user.getmEmail());
				addressEdit.setText(user.getLocation() == null ? "" : user.getLocation());
				
				// Name and ID are locked in modify mode because the modify request sends only the
				// region and email.
				nameEdit.setEnabled(false);
				idCardEdit.setEnabled(false);
				emailEdit.setEnabled(true);
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		// SystemApplication.mLastClickTime is shared static state, so a tap within 500 ms of the
		// last accepted tap on any screen using it is dropped. Example: last accepted tap at
		// 10,000 ms, new tap at 10,300 ms gives a difference of 300 ms, so it returns and leaves
		// the stored time unchanged.
		if (SystemClock.elapsedRealtime() - SystemApplication.mLastClickTime >= 500) {
			SystemApplication.mLastClickTime = SystemClock.elapsedRealtime();
		} else {
			return;
		}
		switch (v.getId()) {
		case R.id.bt_success:
			
			String name = nameEdit.getText().toString();
			String identifier = idCardEdit.getText().toString();
			// The region sent is the field's tag, not its displayed text; with no tag it is an
			// empty string.
			String region = addressEdit.getTag() == null ? "" : String.valueOf(addressEdit.getTag());
			String email = emailEdit.getText().toString();
			
			if (TextUtils.isEmpty(name)) {
				ToastUtils.show(this, "姓名不能为空");
				break;
			}
			
			if (TextUtils.isEmpty(identifier)) {
				ToastUtils.show(this, "身份证不能为空");
				break;
			}
			
			// Email is optional: an empty value skips the format check and is sent as is.
			if(!TextUtils.isEmpty(email) && !RegExpUtil.isEmail(email)){
				ToastUtils.show(this, "请输入有效的邮箱格式");
				break;
			}
			
			// `break` in each failed check leaves the switch before the button is disabled, so the
			// user can correct the field and submit again.
			if (getIntent().getBooleanExtra("authenticate", false)) {	//信息修改
				
				dialogManager.showLoadingDialog(UserActivateActivity.this);
				submitButton.setEnabled(false);
				
				UserManager.modifyUser(CacheUtil.userInfo.getToken(), region, email, 
							new UserInfoModifyCallback(UserActivateActivity.this, email));
				
			}else {		//实名认证
				
				// The ID format check runs only for activation, because in modify mode the field
				// holds the masked text and the identifier is not sent.
				if(!RegExpUtil.isIdCard(identifier)){
					ToastUtils.show(this, "请输入有效的身份证格式");
					break;
				}
	
				// The button is disabled before the request so a second tap cannot send a
				// duplicate activation while it is in flight.
				submitButton.setEnabled(false);
				dialogManager.showLoadingDialog(UserActivateActivity.this);
				
				UserManager.activateUser(CacheUtil.userInfo.getToken(), name, identifier, 
						region, email, new UserActivateCallback(this, name, identifier, email));
			}
			
			break;
			
		// The address field also gets a focus listener, but only a click reaches this branch; the
		// keyboard is hidden first so it does not sit over the popup.
		case R.id.edt_address:
			hideSoftInput(v);
			showAddresChoose(v);
			break;
		}
	} 

	private static void hideSoftInput(View v) {
		((InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	/**
	 * Keeps the submit button enabled exactly while the agreement box is checked, so unchecking it
	 * blocks both activation and modification.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		submitButton.setEnabled(isChecked);
	}

	/**
	 * 查询地址选择框
	 * @param view
	 */
	public void showAddresChoose(View view) {
		if (addressPopWindow != null) {

			String id = ((EditText) view).getText().toString();
			String province = null;
			String city = null;
			String country = null;

			// Splits the current address text on single spaces to preselect the popup. "A B" sets
			// province and city, "A B C" also sets the district, and any other count leaves all
			// three null.
			if(!TextUtils.isEmpty(id)){
				String[] result = id.split(" ");
				if (result.length == 2) {
					province = result[0];
					city = result[1];
				} else if (result.length == 3) {
					province = result[0];
					city = result[1];
					country = result[2];
				}
			}

			addressPopWindow.show(this, view, cityInfoManager, province, city,
					country, new AddressChooseListener(this));
		}
	}
	
	/**
	 * 投保协议
	 *
	 */
	public class MClickableSpan extends ClickableSpan {
		String text;
		Context context;
		/**
		 * Does not call super, so the span only turns the text blue and sets no underline.
		 */
		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(Color.BLUE);
		}

		public MClickableSpan(String text, Context context) {
			this.text = text;
			this.context = context;
		}

		@Override
		public void onClick(View widget) {
			// Uses the same shared 500 ms debounce as the activity's onClick.
			if (SystemClock.elapsedRealtime() - SystemApplication.mLastClickTime >= 500) {
				SystemApplication.mLastClickTime = SystemClock.elapsedRealtime();
			} else {
				return;
			}

			Intent toubao = new Intent(context, PromotionsWebViewActivity.class);
			toubao.putExtra("title", "投保协议");
			// Opens the agreement in the in-app web view, with the page URL built from the service
			// base URL and a fixed type query parameter.
			toubao.putExtra("url", Environment.SERVICE_API_URL + "/api/open/apphelp/load.htm?type=5");
			context.startActivity(toubao);
		}
    }
}
