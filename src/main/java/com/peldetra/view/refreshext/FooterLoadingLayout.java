/*
 * Footer for pull-up loading. The base constructor inflates its layout through createLoadingView,
 * then this constructor looks up the content, progress bar and hint text. Each state hook called
 * by LoadingLayout.setState swaps the hint text and shows or hides the spinner. getContentSize
 * gives the content height that the container uses as its pull threshold.
 */
package com.peldetra.view.refreshext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.peldetra.R;

/**
 * 上拉加载尾：进度与提示文字
 */
public class FooterLoadingLayout extends LoadingLayout
{
	private View content;
	private ProgressBar progressBar;
	private TextView hintView;

	public FooterLoadingLayout(Context context)
	{
		this(context, null);
	}
	public FooterLoadingLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		content = findViewById(R.id.pull_to_load_footer_content);
		progressBar = (ProgressBar) findViewById(R.id.pull_to_load_footer_progressbar);
		hintView = (TextView) findViewById(R.id.pull_to_load_footer_hint_textview);
		// Must follow the lookups, since the hooks use those views; the base setState will not
		// call onReset for the first RESET, because that is already the recorded state.
		onReset();
	}

	@Override
	protected View createLoadingView(Context context, AttributeSet attrs)
	{
		return LayoutInflater.from(context).inflate(R.layout.pull_to_load_footer, null);
	}

	@Override
	public int getContentSize()
	{
		// 0 before the first layout, or when the content view is not in the layout.
		return content != null ? content.getHeight() : 0;
	}

	@Override
	protected void onReset()
	{
		progressBar.setVisibility(View.GONE);
		hintView.setText(R.string.pull_to_refresh_header_hint_normal2);
	}

	@Override
	protected void onPullToRefresh()
	{
		// Spinner visibility is left as the previous state set it.
		hintView.setText(R.string.pull_to_refresh_header_hint_normal2);
	}

	@Override
	protected void onReleaseToRefresh()
	{
		hintView.setText(R.string.pull_to_refresh_footer_hint_ready);
	}

	@Override
	protected void onRefreshing()
	{
		progressBar.setVisibility(View.VISIBLE);
		hintView.setText(R.string.pull_to_refresh_header_hint_loading);
	}

	@Override
	protected void onNoMoreData()
	{
		progressBar.setVisibility(View.GONE);
		hintView.setText(R.string.pull_to_refresh_no_more_data);
	}
}
