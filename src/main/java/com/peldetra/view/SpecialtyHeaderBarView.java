/*
 * Header bar for the recommended-specialty screen that inflates title_specialty_bar into itself
 * and hands out its child views. Every constructor calls initView, so the child references are set
 * before any setter or getter runs. Clicks on the city area go to SpecialtyHeaderBarBackListener,
 * which is given this view. The owner sets the left button listener and configures the other parts
 * through the getters. The search text can be shown or hidden, but the choose layout can only be
 * shown here.
 */
package com.peldetra.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldetra.R;

import unnamed.SpecialtyHeaderBarBackListener;

/**
 * 
* @Description 推荐特产 标头
 */
public class SpecialtyHeaderBarView extends RelativeLayout {

	/**
	 * 左部当前城市
	 */
	private FrameLayout cityLayout;
	/**
	 * 中间用户搜索输入
	 */
	private RelativeLayout searchLayout;
	private ClearEditText searchEdit;
	/**
	 * 右部选择
	 */
	private LinearLayout chooseLayout;
	/**
	 * 搜索
	 */
	private TextView searchTextView;
	private ImageView leftButton;
	private ImageView rightImage;
	private TextView cityNameView;
	private ImageView expandIcon;

	
	public SpecialtyHeaderBarView(Context context) {
		super(context);
		initView(context);
	}

	public SpecialtyHeaderBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public SpecialtyHeaderBarView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		// Passing this as the root attaches the inflated children directly to this RelativeLayout,
		// which is why the later findViewById calls on this view find them.
		View.inflate(context, R.layout.title_specialty_bar, this);
		cityLayout = (FrameLayout) this.findViewById(R.id.fl_left);
		cityLayout.setOnClickListener(new SpecialtyHeaderBarBackListener(this));
		
		searchLayout = (RelativeLayout)this.findViewById(R.id.rl_search);
		// R.id.search must be a ClearEditText in the layout; otherwise this cast throws.
		searchEdit = (ClearEditText) findViewById(R.id.search);
		
		chooseLayout = (LinearLayout) findViewById(R.id.ll_choose_specialty);
		expandIcon = (ImageView) findViewById(R.id.iv_expand);
		cityNameView = (TextView) findViewById(R.id.tv_cityname);
		searchTextView = (TextView) findViewById(R.id.tv_sc_search);
		leftButton = (ImageView) findViewById(R.id.iv_left);
		rightImage = (ImageView) findViewById(R.id.iv_right);
	}

	
	/**
	 * Unlike setLeftButtonListener, this has no null check, so the layout must contain iv_right.
	 */
	public void setRightImageDrawable(Drawable drawable) {
		this.rightImage.setImageDrawable(drawable);
	}

	
	public void setLeftButtonListener(View.OnClickListener listener) {
		// findViewById returns null when the id is missing from the layout; in that case the
		// listener is silently dropped.
		if (this.leftButton != null) {
			this.leftButton.setOnClickListener(listener);
		}
	}
	
	public TextView getTv_cityname() {
		return cityNameView;
	}
	public ImageView getIv_expand() {
		return expandIcon;
	}

	public ClearEditText getEt_search() {
		return searchEdit;
	}
	public ImageView getRightImage() {
		return rightImage;
	}
	
	/**
	 * There is no hide counterpart; callers hide it through getChoose().
	 */
	public void showChoose(){
		chooseLayout.setVisibility(View.VISIBLE);
	}
	
	public LinearLayout getChoose() {
		return chooseLayout;
	}
	
	public void showSearch(){
		searchTextView.setVisibility(View.VISIBLE);
	}

	/**
	 * GONE removes the search text from layout, so neighbouring views take its space.
	 */
	public void hideSearch(){
		searchTextView.setVisibility(View.GONE);
	}
	public TextView getTv_search() {
		return this.searchTextView;
	}
	
}
