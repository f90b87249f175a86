/*
 * Countdown display of days, hours, minutes and seconds that ticks by reposting itself on this
 * view once a second. setTimes must run before the first run(); times[0..3] are days, hours,
 * minutes and seconds. Each run() shows the current values, then subtracts one second with
 * borrowing. When days drop below zero it marks the count finished. If
 * IndexActivity.startEndCountDown is set, it instead reloads from IndexActivity.endTime minus
 * startTime and starts a second countdown. The tick after finishing writes the end text and state
 * into IndexActivity's static fields and stops reposting.
 */
package com.peldetra.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.page.IndexActivity;

/**显示倒计时的自定义控件
 */
public class TimeDownView extends RelativeLayout implements Runnable {

	private TextView dayView;
	private TextView hourView;
	private TextView minuteView;
	private TextView secondView;
	private LinearLayout timeLayout;
	private int[] times;
	private long days;
	private long hours;
	private long minutes;
	private long seconds;
	/**
	 * run() only ever sets this to true; clearing it is left to setRun.
	 */
	private boolean running = false;
	private boolean finished = false;

	public TimeDownView(Context context) {
		super(context);
		initView(context);
	}

	public TimeDownView(Context context, AttributeSet attrs) {
		super(context,attrs);
		initView(context);
	}

	public TimeDownView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		View.inflate(context, R.layout.view_countdown_time, this);
		timeLayout = (LinearLayout) findViewById(R.id.ll_show_time);
		dayView = (TextView) findViewById(R.id.tv_day);
		hourView = (TextView) findViewById(R.id.tv_hour);
		minuteView = (TextView) findViewById(R.id.tv_minute);
		secondView = (TextView) findViewById(R.id.tv_second);

	}

	public LinearLayout getLL_Time() {
		return timeLayout;
	}

	public int[] getTimes() {
		return times;
	}

	/**
	 * The array needs at least four elements. Its values are copied into the long counters, so
	 * ticking never changes the array that getTimes returns.
	 */
	public void setTimes(int[] times) {
		this.times = times;
		this.days = times[0];
		this.hours = times[1];
		this.minutes = times[2];
		this.seconds = times[3];
	}

	public boolean isRun() {
		return running;
	}

	public void setRun(boolean run) {
		running = run;
	}

	@Override
	public void run() {
		running = true;
		dayView.setText(days + "");
		// A one-digit value such as 7 gets a leading zero and shows as 07.
		if ((hours + "").length() != 2) {
			hourView.setText("0" + hours);
		} else {
			hourView.setText(hours + "");
		}

		if ((minutes + "").length() != 2) {
			minuteView.setText("0" + minutes);
		} else {
			minuteView.setText(minutes + "");
		}

		if ((seconds + "").length() != 2) {
			secondView.setText("0" + seconds);
		} else {
			secondView.setText(seconds + "");
		}
		// This branch is reached one tick after the count hits zero, so 00:00:00 stays visible for
		// a second before the end text appears.
		if (finished) {
			IndexActivity.tv_activityOneTime.setText("活动结束，下次再来");
			IndexActivity.tv_activityOneTime.setTextColor(getResources().getColor(R.color.white));
			IndexActivity.activityState =  2;
			timeLayout.setVisibility(View.GONE);
		} else {
			// Borrow chain example: 1 day 00:00:00 turns seconds into -1 and then 59, minutes into
			// 59, hours into 23 and days into 0, giving 0 days 23:59:59.
			seconds--;
			if (seconds < 0) {
				seconds = 59;
				minutes--;
				if (minutes < 0) {
					minutes = 59;
					hours--;
					if (hours < 0) {
						hours = 23;
						days--;
						// Days below zero means the count has passed zero, so every field is
						// clamped to 0.
						if (days < 0) {
							days = 0;
							hours = 0;
							minutes = 0;
							seconds = 0;
							finished = true;
							
						if (IndexActivity.startEndCountDown) {
							//倒计时时间，结束时间-开始时间
							long endCountDown=IndexActivity.endTime-IndexActivity.startTime;
							// Example: 90,061,000 ms gives 1 day (86,400,000 ms). The remaining
							// 3,661,000 ms gives 1 hour, the remaining 61,000 ms gives 1 minute,
							// and the last 1,000 ms gives 1 second, so the display reads 1 day
							// 01:01:01.
							if(endCountDown/24/60/60/1000>=1){
								days=(int) (endCountDown/(24*60*60*1000));
								if((endCountDown%(24*60*60*1000)/(60*60*1000))>=1){
									hours=(int) ((endCountDown%(24*60*60*1000)/(60*60*1000)));
									if(endCountDown%(24*60*60*1000)%(60*60*1000)/(60*1000)>=1){
										minutes=(int) ((endCountDown%(24*60*60*1000)%(60*60*1000)/(60*1000)));
									}else{
										minutes=0;
									}
									seconds=(int) ((endCountDown%(24*60*60*1000)%(60*60*1000))%(60*1000)/1000);
								}else{
									hours=0;
									if(endCountDown%(24*60*60*1000)%(60*60*1000)/(60*1000)>=1){
										minutes=(int) ((endCountDown%(24*60*60*1000)%(60*60*1000)/(60*1000)));
									}else{
										minutes=0;
									}
									seconds=(int) ((endCountDown%(24*60*60*1000)%(60*60*1000))%(60*1000)/1000);
								}
							}else{
								days=0;
								if((endCountDown%(24*60*60*1000)/(60*60*1000))>=1){
									hours=(int) ((endCountDown%(24*60*60*1000)/(60*60*1000)));
									if(endCountDown%(24*60*60*1000)%(60*60*1000)/(60*1000)>=1){
										minutes=(int) ((endCountDown%(24*60*60*1000)%(60*60*1000)/(60*1000)));
									}else{
										minutes=0;
									}
									seconds=(int) ((endCountDown%(24*60*60*1000)%(60*60*1000))%(60*1000)/1000);
								}else{
									hours=0;
									if(endCountDown%(24*60*60*1000)%(60*60*1000)/(60*1000)>=1){
										minutes=(int) ((endCountDown%(24*60*60*1000)%(60*60*1000)/(60*1000)));
									}else{
										minutes=0;
									}
									seconds=(int) ((endCountDown%(24*60*60*1000)%(60*60*1000))%(60*1000)/1000);
								}
							}
							// Both flags are cleared before the nested run(), so the reload
							// happens only once and the new countdown is not ended at once.
							finished = false;
							IndexActivity.startEndCountDown=false;
							IndexActivity.tv_activityOneTime.setText("距离结束");
							IndexActivity.activityState =  1;
							// The return that follows skips the outer postDelayed; without it two
							// callbacks would be pending and the display would tick twice a
							// second.
							run();
							return;// run() has posted the next tick
						}
						}
					}
				}
			}		
			// postDelayed runs the next tick on the main thread, where the TextViews may be
			// updated.
			postDelayed(this, 1000);
		}

	}
}
