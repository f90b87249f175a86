/*
 * Builds the app's styled dialogs. The Builder collects a title, either a message or a custom
 * content view, and up to two button labels with their listeners. create then inflates
 * system_dialog_view into a DialogView with the SystemDialog style and fills it in. Button clicks
 * go through wrapper listeners that receive the builder and the dialog, and the getters hand the
 * wrappers the caller's listeners. When both a message and a content view are set, the message
 * wins. When neither is set, tv_content keeps its layout default.
 */
package com.peldetra.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldetra.R;

import unnamed.DialogNegativeClickListener;
import unnamed.DialogPositiveClickListener;

/**
 * 模型Dialog视图实现
 */
public class DialogView extends Dialog
{
	public DialogView(Context context){super(context);}
	public DialogView(Context context, int resourceId){super(context, resourceId);}
	/**
	 * Dialog视图简单封装实现
	 */
	public static class Builder
	{
		private Context context;//所属上下文
		private String title;//标题
		private String message;//内容
		private String positiveText;//确认按钮显示文本
		private DialogInterface.OnClickListener positiveListener;//确认按钮响应事件监听
		private String negativeText;//取消按钮显示文本
		private DialogInterface.OnClickListener negativeListener;//取消按钮响应事件监听
		/**
		 * Used only when message is null.
		 */
		private View contentView;

		/**
		 * The context is needed by the id-based setters for text lookups and by create for
		 * inflating, so it must be set before either is called.
		 */
		public Builder(Context _context){context = _context;}

		public Builder setMessage(String _message)
		{
			message = _message;
			return this;
		}
		public Builder setMessage(int _messageId)
		{
			// getText returns a CharSequence, so the resource must hold plain, unstyled text for
			// the cast to String to succeed. The same rule applies to every setter that takes an
			// id.
			message = (String)context.getText(_messageId);
			return this;
		}
		public Builder setTitle(int _titleId)
		{
			title = (String)context.getText(_titleId);
			return this;
		}
		public Builder setTitle(String _title)
		{
			title = _title;
			return this;
		}
		public Builder setContentView(View _contentView)
		{
			contentView = _contentView;
			return this;
		}
		public Builder setPositiveButton(int _positiveTextId, DialogInterface.OnClickListener _positiveListener)
		{
			positiveText = (String)context.getText(_positiveTextId);
			positiveListener = _positiveListener;
			return this;
		}
		public Builder setPositiveButton(String _positiveText, DialogInterface.OnClickListener _positiveListener)
		{
			positiveText = _positiveText;
			positiveListener = _positiveListener;
			return this;
		}
		public Builder setNegativeButton(int _negativeTextId, android.content.DialogInterface.OnClickListener _negativeListener)
		{
			negativeText = (String)context.getText(_negativeTextId);
			negativeListener = _negativeListener;
			return this;
		}
		public Builder setNegativeButton(String _negativeText, android.content.DialogInterface.OnClickListener _negativeListener)
		{
			negativeText = _negativeText;
			negativeListener = _negativeListener;
			return this;
		}
		/**
		 * 创建Dialog
		 * @return 创建的对话框
		 */
		public DialogView create()
		{
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Each call to create builds a new dialog and layout, so one builder can produce
			// several separate dialogs.
			DialogView dialog = new DialogView(context, R.style.SystemDialog);
			View layout = inflater.inflate(R.layout.system_dialog_view, null);
			// This attaches the layout with wrap-content height. The setContentView call at the
			// end puts the same view back as the dialog's sole content.
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			//设置标题
			((TextView)layout.findViewById(R.id.tv_title)).setText(title);
			((TextView)layout.findViewById(R.id.tv_title)).getPaint().setFakeBoldText(true);//标题形体加粗
			//设置确认与取消按钮
			LinearLayout buttonsLayout = (LinearLayout)layout.findViewById(R.id.ll_buttons);
			//设置确认按钮
			if(positiveText != null)
			{
				Button positiveBtn = (Button)layout.findViewById(R.id.btn_positive);
				positiveBtn.setText(positiveText);
				// When only one label is set, that button gets the single-button background and
				// ll_buttons is hidden. When both are set, ll_buttons stays visible and each
				// button keeps its layout background.
				if(negativeText == null)
				{
					positiveBtn.setBackgroundResource(R.drawable.system_dialog_btn_mid_selector);
					buttonsLayout.setVisibility(View.GONE);
				}
				// The caller's listener is not placed on the button directly. The wrapper gets
				// this builder and the dialog, and can read the listener from the builder through
				// getPositiveListener.
				positiveBtn.setOnClickListener(new DialogPositiveClickListener(this, dialog));
			}
			else
				layout.findViewById(R.id.btn_positive).setVisibility(View.GONE);
			//设置取消按钮
			if(negativeText != null)
			{
				Button negativeBtn = (Button)layout.findViewById(R.id.btn_negative);
				negativeBtn.setText(negativeText);
				if(positiveText == null)
				{
					negativeBtn.setBackgroundResource(R.drawable.system_dialog_btn_mid_selector);
					buttonsLayout.setVisibility(View.GONE);
				}
				// The cancel button is wired the same way, with getNegativeListener as its route
				// back to the caller's listener.
				negativeBtn.setOnClickListener(new DialogNegativeClickListener(this, dialog));
			}
			else
				layout.findViewById(R.id.btn_negative).setVisibility(View.GONE);
			//设置显示内容信息
			if(message != null)
			{
				((TextView)layout.findViewById(R.id.tv_content)).setText(message);
			}
			else if(contentView != null)
			{
				// With a custom view, the text line is hidden and ll_content shrinks to wrap its
				// content, so the dialog width follows the supplied view.
				layout.findViewById(R.id.tv_content).setVisibility(View.GONE);
				((LinearLayout)layout.findViewById(R.id.ll_content)).getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
				LinearLayout contentLayout = (LinearLayout)layout.findViewById(R.id.ll_content_view);
				contentLayout.setVisibility(View.VISIBLE);
				// Cleared first so that only the supplied view remains inside ll_content_view.
				contentLayout.removeAllViews();
				// contentView must not already have a parent, because addView throws
				// IllegalStateException for a view that is already attached.
				contentLayout.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			//设置视图
			dialog.setContentView(layout);
			return dialog;
		}
		public DialogInterface.OnClickListener getPositiveListener()
		{
			return positiveListener;
		}
		public DialogInterface.OnClickListener getNegativeListener()
		{
			return negativeListener;
		}
		/**
		 * Static forms of the two getters, reading the same fields from the given builder.
		 */
		public static DialogInterface.OnClickListener getPositiveListener(Builder builder){return builder.positiveListener;}
		public static DialogInterface.OnClickListener getNegativeListener(Builder builder){return builder.negativeListener;}
	}
}
