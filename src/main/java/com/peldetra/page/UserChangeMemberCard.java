/*
 * Screen for binding a physical member card by card number and password. onCreate builds the form
 * plus a tips view created in code, and hands the tips text and tips view to helper listeners that
 * get this activity. A tap on the submit button, the only view using this click listener, is
 * debounced and requires a non-empty card number. It then disables the button, shows the loading
 * dialog and calls UserManager.exchangeCard with a callback that carries the card number. Static
 * accessors expose the tips view, popup factory and submit button to those helpers.
 */
package com.peldetra.page;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.app.SystemApplication;
import com.peldetra.manager.UserManager;
import com.peldetra.sys.CacheUtil;
import com.peldetra.utils.PopupWindowFactory;
import com.peldetra.utils.ToastUtils;
import com.peldetra.view.ClearEditText;
import com.peldetra.view.DialogManager;
import com.peldetra.view.HeaderBarView;
import com.peldetra.view.MerchantCardTipsView;

import unnamed.MemberCardPopupClickListener;
import unnamed.MemberCardTouchListener;
import unnamed.ChangeMemberCardCallback;

/**
 * 绑定实体会员卡
 */
public class UserChangeMemberCard extends BaseActivity implements OnClickListener {

	private HeaderBarView headerBar;
	
	private ClearEditText cardNoEdit ,cardPwdEdit;
	private Button submitButton;
	private TextView tipsText;
	
	private PopupWindowFactory popupFactory;
	private MerchantCardTipsView cardTipsView;
	
	public DialogManager dialogManager = null;

    /**
     * Hides the keyboard only while the input method is active, using the window of the currently
     * focused view and the HIDE_NOT_ALWAYS flag.
     */
    public static void hideKeyboard(UserChangeMemberCard context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

	public static MerchantCardTipsView getCardTipsView(UserChangeMemberCard card) {
		return card.cardTipsView;
	}

	public static PopupWindowFactory getPopupFactory(UserChangeMemberCard card) {
		return card.popupFactory;
	}

	public static Button getSubmitButton(UserChangeMemberCard card) {
		return card.submitButton;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		dialogManager = DialogManager.getInstance();
		popupFactory = new PopupWindowFactory();
		
		setContentView(R.layout.activity_user_change_card);
		
		headerBar = (HeaderBarView) findViewById(R.id.header_bar);
		headerBar.setTitle("绑定实体卡");
		
		cardNoEdit = (ClearEditText) findViewById(R.id.et_card_num);
		cardPwdEdit = (ClearEditText) findViewById(R.id.et_card_pw);
		// Built in code rather than found in the layout, so it is not on screen until something
		// displays it.
		cardTipsView = new MerchantCardTipsView(this);
		tipsText = (TextView) findViewById(R.id.tv_act_tips);
		tipsText.setOnClickListener(new MemberCardPopupClickListener(this));
		cardTipsView.setOnTouchListener(new MemberCardTouchListener(this));
		
		submitButton = (Button) findViewById(R.id.b_acquire);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Same 500 ms debounce on the shared SystemApplication.mLastClickTime; there is no view-id
		// check because only the submit button uses this listener.
		if (SystemClock.elapsedRealtime() - SystemApplication.mLastClickTime >= 500) {
			SystemApplication.mLastClickTime = SystemClock.elapsedRealtime();
		} else {
			return;
		}
		
		final String cardNo = cardNoEdit.getText().toString();
		String cardPwd = cardPwdEdit.getText().toString();
		
		// Only the card number is required; an empty password is sent as an empty string.
		if(TextUtils.isEmpty(cardNo)){
			ToastUtils.show(this, "会员卡号不能为空!");
			return;
		}
		// Disabled before the request to block duplicate submissions; the callback gets this
		// activity, and getSubmitButton exposes the button to outside code.
		submitButton.setEnabled(false);
		dialogManager.showLoadingDialog(UserChangeMemberCard.this);
		
		ChangeMemberCardCallback callback = new ChangeMemberCardCallback(this, cardNo);
		UserManager.exchangeCard(CacheUtil.userInfo.getToken(), cardNo, cardPwd, callback);
	}
}
