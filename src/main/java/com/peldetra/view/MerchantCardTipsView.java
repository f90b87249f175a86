/*
 * A RelativeLayout whose content is the merchant_card_tips_layout resource. Each of the three
 * constructors inflates that layout, so the view works when built from code and when declared in
 * XML.
 */
package com.peldetra.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.peldetra.R;

public class MerchantCardTipsView extends RelativeLayout{

	public MerchantCardTipsView(Context context) {
		super(context);
		inflateLayout(context);
	}
	
	public MerchantCardTipsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateLayout(context);
	}
	
	@SuppressLint("NewApi")
	public MerchantCardTipsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflateLayout(context);
	}
	
	private void inflateLayout(Context context){
		// The inflated layout is attached as children of this view instead of being returned as a
		// separate tree.
		LayoutInflater.from(context).inflate(R.layout.merchant_card_tips_layout, this);
	}

}
