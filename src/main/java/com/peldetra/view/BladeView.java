/*
 * Vertical letter index. onDraw spreads the sections down the view in equal rows.
 * dispatchTouchEvent maps the finger's height to a row, reports each newly touched letter to the
 * listener and shows it in the optional text view. When the finger lifts, the highlight is
 * cleared.
 */
package com.peldetra.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 字母索引条：竖排显示各分组字母，触摸时报告所指字母
 */
public class BladeView extends View
{
	/** 每个字母所占高度(像素)；为0时按控件高度平分 */
	public int singleHeight;
	private String[] sections = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
	private int choose = -1;// 当前触摸的字母序号
	private TextView textView;// 放大显示当前字母
	private OnTouchingLetterChangedListener listener;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public BladeView(Context context)
	{
		super(context);
	}
	public BladeView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
	public BladeView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public void setSections(String[] sections)
	{
		this.sections = sections;
		invalidate();
	}

	/**
	 * The text view shows the touched letter while a finger is down and is hidden after.
	 */
	public void setTextView(TextView textView)
	{
		this.textView = textView;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener)
	{
		this.listener = listener;
	}

	private int getSingleHeight()
	{
		// A fixed row height is used when one is set; the floor of 1 keeps the touch code from
		// dividing by zero.
		if (singleHeight > 0 || sections.length == 0)
			return Math.max(singleHeight, 1);
		// Rows split the view's height: 520 px over 26 letters gives 20 px rows.
		return Math.max(getHeight() / sections.length, 1);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		int height = getSingleHeight();
		paint.setTextSize(height * 0.7f);
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < sections.length; i++)
		{
			paint.setColor(i == choose ? Color.RED : Color.DKGRAY);
			// The baseline sits a fifth of a row above the row's bottom: with 20 px rows, letter 0
			// is drawn at y = 16.
			canvas.drawText(sections[i], getWidth() / 2, height * (i + 1) - height * 0.2f, paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		// A touch at y = 95 with 20 px rows gives index 4, "E"; an index past the last section is
		// ignored below.
		int index = (int) (event.getY() / getSingleHeight());
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			// Only a change of letter is reported, so sliding within one row fires the listener
			// once.
			if (index != choose && index >= 0 && index < sections.length)
			{
				choose = index;
				if (listener != null)
					listener.onTouchingLetterChanged(sections[index]);
				if (textView != null)
				{
					textView.setText(sections[index]);
					textView.setVisibility(View.VISIBLE);
				}
				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			choose = -1;
			if (textView != null)
				textView.setVisibility(View.GONE);
			invalidate();
			break;
		}
		// Returning true keeps the rest of the gesture coming to this view.
		return true;
	}

	/**
	 * 触摸字母变化监听
	 */
	public interface OnTouchingLetterChangedListener
	{
		void onTouchingLetterChanged(String letter);
	}
}
