/*
 * Fills the chart layout with a single YLJChartView, built from the host activity and sized to
 * match its parent.
 */
package com.peldetra.page.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.peldetra.R;
import com.peldetra.page.UserMyYLJActivity;

import unnamed.YLJChartView;

/**
 * 养老金报表：7天养老金走势折线图，数据取自UserMyYLJActivity的图表属性
 */
public class UserMyYLJBBFragment extends Fragment {
	LinearLayout chartLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.user_ylj_chart, container, false);
		chartLayout = (LinearLayout) view.findViewById(R.id.layout_chart);
		// The host must be UserMyYLJActivity, or this cast throws ClassCastException.
		chartLayout.addView(new YLJChartView((UserMyYLJActivity) getActivity()),
				new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		return view;
	}
}
