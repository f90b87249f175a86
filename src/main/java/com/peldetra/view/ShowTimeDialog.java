/*
 * Shows a date wheel picker inside a dialog from DialogManager, starting at the given time or at
 * the current time. show() parses nowTime into a Calendar and passes year, month and day to the
 * wheel. It wraps the caller's callback in TimeDialogConfirmListener, which can read the picked
 * values back through getWheelView.
 */
package com.peldetra.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.peldetra.R;
import com.peldetra.utils.ScreenInfo;
import com.peldetra.utils.TimeUtils;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import unnamed.TimeDialogConfirmListener;

public class ShowTimeDialog {
	private DialogManager dialogManager;
	private WheelViewTime wheelView;

	public void show(Context context,String nowTime, onTextShow listener) {
		View timepickerview = LayoutInflater.from(context).inflate(
				R.layout.time_dailog_selecter, null);
		dialogManager = DialogManager.getInstance();
		ScreenInfo screenInfo = new ScreenInfo((Activity) context);
		wheelView = new WheelViewTime(timepickerview);
		wheelView.screenheight = screenInfo.getHeight();
		 Calendar calendar = Calendar.getInstance();
		 // A null or empty time falls back to now, formatted by TimeUtils so stringToDate can
		 // parse it back.
		 if(TextUtils.isEmpty(nowTime)){
			 nowTime=TimeUtils.dateToSting(new Date());
		 }
		 try {
			calendar.setTime(TimeUtils.stringToDate(nowTime));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		 int year = calendar.get(Calendar.YEAR);
		 // Calendar.MONTH is zero-based, so January reaches the wheel as 0.
		 int month = calendar.get(Calendar.MONTH);
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			wheelView.initDateTimePicker(year, month, day );
		dialogManager.showSelecterDialog(context,
				context.getString(R.string.dialog_title), timepickerview,
				new TimeDialogConfirmListener(this, listener), null);
	}
	
	/**
	 * Passing null makes the wheel start at today's date.
	 */
	public void show(Context context, onTextShow listener) {
		
		show(context,null, listener);
	}

	public static WheelViewTime getWheelView(ShowTimeDialog dialog){return dialog.wheelView;}

	public interface onTextShow {

		void onText(WheelViewTime cv);

	}
}
