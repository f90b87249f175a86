/*
 * EditText that uses its right-hand compound drawable as a clear button. Focus and text changes
 * show or hide it through updateClearIcon. A tap released on it empties the text, and that change
 * hides the icon again.
 */
package com.peldetra.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.peldetra.R;

/**
 * 带清除图标的输入框：有焦点且有内容时右侧显示清除图标，点击清空内容
 */
public class ClearEditText extends EditText
{
	private Drawable clearDrawable;// 清除图标

	public ClearEditText(Context context)
	{
		super(context);
		init();
	}
	public ClearEditText(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}
	public ClearEditText(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init();
	}

	private void init()
	{
		// A right drawable given in XML is used as the icon.
		clearDrawable = getCompoundDrawables()[2];
		if (clearDrawable == null)
			clearDrawable = getResources().getDrawable(R.drawable.edit_clear);
		// setCompoundDrawables draws with whatever bounds the drawable already has, so they are
		// set here.
		clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
		updateClearIcon();
	}

	private void updateClearIcon()
	{
		// Called by TextView's own constructor before init, when there is no icon yet.
		if (clearDrawable == null)
			return;
		// Shown only while the field has focus and holds text.
		boolean visible = isFocused() && length() > 0;
		Drawable[] drawables = getCompoundDrawables();
		// The left, top and bottom drawables are passed back unchanged, so only the right one
		// changes.
		setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect)
	{
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		updateClearIcon();
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter)
	{
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		updateClearIcon();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// A tap released over the icon clears the text.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
				&& event.getX() > getWidth() - getTotalPaddingRight() && event.getX() < getWidth() - getPaddingRight())
		{
			// The icon's column runs from width minus total right padding to width minus plain
			// right padding: width 300, padding 10 and total 50 give x between 250 and 290.
			// setText goes through onTextChanged, which then hides the icon.
			setText("");
		}
		// The event still reaches EditText, so focus and cursor handling go on as usual.
		return super.onTouchEvent(event);
	}
}
