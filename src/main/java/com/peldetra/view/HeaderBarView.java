/*
 * A header bar that inflates header_bar_view into itself and switches among three looks by
 * changing child visibility. The looks are title only, search, and map info, which shows the city,
 * the scan icon and a search box that takes no typing. Title-only is applied at construction. The
 * back button starts with a HeaderBarBackClickListener, and setLeftButtonListener replaces it.
 * Getters hand out the inner views so that screens can set the city name, read the search box or
 * attach listeners. The style methods change only some views, so the result of a switch depends on
 * which style came before.
 */
package com.peldetra.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldetra.R;

import unnamed.HeaderBarBackClickListener;

/**
 * 头部工具栏视图
 */
public class HeaderBarView extends RelativeLayout
{
	/**
	 * The null checks in the small show, hide and set methods guard these fields. The three style
	 * methods use the fields without checks.
	 */
	private ImageView leftButton;//左边按钮
	private TextView titleView;//标题

	private LinearLayout cityLayout;//城市名称布局
	private TextView cityNameView;//城市名称
	private ImageView subjectExpandIcon;//地址标题展开显示图标

	private RelativeLayout searchLayout;//搜索面版布局
	private ClearEditText searchEditText;//搜索框

	private ImageView scanIcon;//扫一扫图标
	private ImageView rightImage;//右边图片按钮
	/**
	 * Only the search style makes this text view visible. The other two styles hide it.
	 */
	private TextView rightTextView;

	public HeaderBarView(Context context)
	{
		super(context);
		initView(context);
	}
	public HeaderBarView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView(context);
	}
	public HeaderBarView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context)
	{
		// Passing this as root attaches the layout's views to this RelativeLayout, so every
		// findViewById below searches those children.
		View.inflate(context, R.layout.header_bar_view, this);

		leftButton = (ImageView)findViewById(R.id.left_button);
		titleView = (TextView)findViewById(R.id.title_view);
		rightImage = (ImageView)findViewById(R.id.iv_right);

		// Wired before the default style is applied. The show and hide methods change only
		// visibility and leave this listener in place.
		leftButton.setOnClickListener(new HeaderBarBackClickListener(this));

		cityLayout = (LinearLayout)findViewById(R.id.ll_city);
		cityNameView = (TextView)findViewById(R.id.tv_cityname);
		subjectExpandIcon = (ImageView)findViewById(R.id.iv_subject_expand);

		searchLayout = (RelativeLayout)findViewById(R.id.rl_search);
		searchEditText = (ClearEditText)findViewById(R.id.et_search);

		rightTextView = (TextView)findViewById(R.id.tv_right);

		scanIcon = (ImageView)findViewById(R.id.iv_scan);

		//默认以标题的样式显示
		showTitleStyle();
	}

	public TextView getRightTextView() {
		return rightTextView;
	}

	public void setRightImageDrawable(Drawable drawable) {
		rightImage.setImageDrawable(drawable);
	}

	public void setTitle(String title)
	{
		if(titleView != null)
			titleView.setText(title);
	}

	public void hideLeftButton()
	{
		if(leftButton != null)
			leftButton.setVisibility(View.GONE);
	}
	public void showLeftButton()
	{
		if(leftButton != null)
			leftButton.setVisibility(View.VISIBLE);
	}
	public void setLeftButtonListener(OnClickListener listener)
	{
		if(leftButton != null)
			leftButton.setOnClickListener(listener);
	}

	public void showRightButton()
	{
		if(rightImage != null)
			rightImage.setVisibility(View.VISIBLE);
	}
	public void hideRightButton()
	{
		if(rightImage != null)
			rightImage.setVisibility(View.GONE);
	}
	public void setRightButtonListener(OnClickListener listener)
	{
		if(rightImage != null)
			rightImage.setOnClickListener(listener);
	}

	/**
	 * 显示地图信息样式标题栏
	 */
	public void showMapInfoStyle()
	{
		// Map-info style hides the back button and title and shows the city, the search box, the
		// scan icon and the right image. Only this method makes scanIcon visible, and no method
		// here hides it again.
		leftButton.setVisibility(View.GONE);
		titleView.setVisibility(View.GONE);

		cityLayout.setVisibility(View.VISIBLE);

		searchLayout.setVisibility(View.VISIBLE);
		// TYPE_NULL keeps the keyboard from editing the field, so the box acts only as a tap
		// target. No method here restores a typing input type, so the search style that follows
		// still takes no typing.
		searchEditText.setInputType(InputType.TYPE_NULL);

		scanIcon.setVisibility(View.VISIBLE);

		rightImage.setVisibility(View.VISIBLE);
		rightTextView.setVisibility(View.GONE);
	}
	/**
	 * 显示只有标题样式
	 */
	public void showTitleStyle()
	{
		// Runs from initView, so every new bar starts in this state. It does not touch scanIcon or
		// the search box's input type, so after the map-info style both stay as that style left
		// them.
		leftButton.setVisibility(View.VISIBLE);
		titleView.setVisibility(View.VISIBLE);

		searchLayout.setVisibility(View.GONE);

		cityLayout.setVisibility(View.GONE);

		rightImage.setVisibility(View.GONE);
		rightTextView.setVisibility(View.GONE);
	}
	/**
	 * 显示搜索栏样式
	 */
	public void showSearchStyle()
	{
		// The back button stays visible, and the right text view takes the place of the right
		// image.
		leftButton.setVisibility(View.VISIBLE);
		titleView.setVisibility(View.GONE);

		cityLayout.setVisibility(View.GONE);

		searchLayout.setVisibility(View.VISIBLE);

		rightImage.setVisibility(View.GONE);
		rightTextView.setVisibility(View.VISIBLE);
	}

	/**
	 * These getters return the views found in initView. They never return null unless the layout
	 * lacks the matching id.
	 */
	public LinearLayout getLl_city() {
		return cityLayout;
	}
	public TextView getTv_cityname()
	{
		return cityNameView;
	}
	public ImageView getIv_subject_expand()
	{
		return subjectExpandIcon;
	}
	public ClearEditText getEt_search()
	{
		return searchEditText;
	}
	public ImageView getRightImage()
	{
		return rightImage;
	}
	public ImageView getIv_scan()
	{
		return scanIcon;
	}
}
