/*
 * Pull-down refresh header with an arrow, a spinner, hint text and a last-updated label. The base
 * constructor inflates the layout through createLoadingView, and the views are looked up after
 * that. Each state hook called by LoadingLayout.setState turns the arrow, toggles the spinner and
 * changes the hint. The arrow is turned 180 degrees once a release would refresh, and it is
 * swapped for the spinner while refreshing. getContentSize gives the pull threshold.
 */
package com.peldetra.view.refreshext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.peldetra.R;

/**
 * 下拉刷新头：箭头、提示文字、最近更新时间
 */
public class HeaderLoadingLayout extends LoadingLayout
{
	private View content;
	private ImageView arrowView;
	private ProgressBar progressBar;
	private TextView hintView;
	private TextView timeView;

	public HeaderLoadingLayout(Context context)
	{
		this(context, null);
	}
	public HeaderLoadingLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		content = findViewById(R.id.pull_to_refresh_header_content);
		arrowView = (ImageView) findViewById(R.id.pull_to_refresh_header_arrow);
		progressBar = (ProgressBar) findViewById(R.id.pull_to_refresh_header_progressbar);
		hintView = (TextView) findViewById(R.id.pull_to_refresh_header_hint_textview);
		timeView = (TextView) findViewById(R.id.pull_to_refresh_header_time);
		// Runs after the lookups because the hooks touch these views; the base class skips the
		// initial RESET, so the first look is set here.
		onReset();
	}

	@Override
	protected View createLoadingView(Context context, AttributeSet attrs)
	{
		return LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, null);
	}

	@Override
	public int getContentSize()
	{
		// A pull farther than this height makes a release start a refresh; the value is 0 before
		// layout.
		return content != null ? content.getHeight() : 0;
	}

	@Override
	public void setLastUpdatedLabel(CharSequence label)
	{
		// Only the header shows the label; the base version ignores it.
		timeView.setText(label);
	}

	@Override
	protected void onReset()
	{
		arrowView.setVisibility(View.VISIBLE);
		// Turns the arrow back, because the previous state may have flipped it.
		arrowView.setRotation(0);
		progressBar.setVisibility(View.INVISIBLE);
		hintView.setText(R.string.pull_to_refresh_header_hint_normal);
	}

	@Override
	protected void onPullToRefresh()
	{
		arrowView.setRotation(0);
		hintView.setText(R.string.pull_to_refresh_header_hint_normal);
	}

	@Override
	protected void onReleaseToRefresh()
	{
		// The flipped arrow signals that releasing now refreshes.
		arrowView.setRotation(180);
		hintView.setText(R.string.pull_to_refresh_header_hint_ready);
	}

	@Override
	protected void onRefreshing()
	{
		// INVISIBLE rather than GONE keeps the arrow's space, so the layout does not shift while
		// the spinner shows.
		arrowView.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		hintView.setText(R.string.pull_to_refresh_header_hint_loading);
	}
}
