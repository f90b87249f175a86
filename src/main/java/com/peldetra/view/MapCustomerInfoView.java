/*
 * Builds a card showing one merchant's name, address, discount percentage and logo by inflating
 * the map_customer_info layout into itself. Tapping the inner merchant container opens
 * MerchantInfoActivity with the merchant passed under the "Merchant" extra. The constructor fills
 * the views only when a merchant is given, and the click handler keeps the same null check.
 */
package com.peldetra.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.entity.Merchant;
import com.peldetra.page.MerchantInfoActivity;
import com.peldetra.utils.CommonUtil;
import com.squareup.picasso.Picasso;

public class MapCustomerInfoView extends LinearLayout implements
		View.OnClickListener {
	private ImageView logoView;
	private LinearLayout container;
	private TextView nameView;
	private TextView addressView;
	private TextView fractionView;
	private Merchant merchant;
	private Context context;

	public MapCustomerInfoView(Context context,Merchant merchant) {
		super(context);
		this.merchant = merchant;
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.map_customer_info, this);
		logoView=(ImageView)findViewById(R.id.merchant_logo);
		container=(LinearLayout)findViewById(R.id.merchant);
		// The listener is set on the inner container rather than on this view, so only taps inside
		// that container open the details screen.
		container.setOnClickListener(this);
		nameView = (TextView) findViewById(R.id.text_name);
		addressView = (TextView) findViewById(R.id.text_address);
		fractionView = (TextView) findViewById(R.id.text_fraction);
		if (merchant != null) {
			nameView.setText(merchant.getMerchant_name());
			addressView.setText(merchant.getAddress());
			// The discount line is the localized label, a colon, the fraction as formatted by
			// CommonUtil, and a percent sign.
			fractionView.setText(context.getString(R.string.discount) + ":" + CommonUtil.formatFraction(merchant.getFraction()) + "%");
			// A null or empty logo URL falls to the bundled shop_logo drawable. A URL made only of
			// spaces passes this check but fails the trim test below, so no image is loaded for
			// it.
			if(!TextUtils.isEmpty(merchant.getMerchant_logo())){
				if(merchant.getMerchant_logo()!=null&&merchant.getMerchant_logo().trim().length()>0){
					Picasso.with(context).load(merchant.getMerchant_logo()).into(logoView);
				} 
			} else {
				Picasso.with(context).load(R.drawable.shop_logo).into(logoView);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (merchant != null) {
			Intent intent = new Intent(getContext(), MerchantInfoActivity.class);
			intent.putExtra("Merchant", merchant);
			getContext().startActivity(intent);
		}
	}
}
