/*
 * Pages through pension records between the dates shown in beginText and endText, which start one
 * month back and today. A tap on either date opens a picker seeded with its current text and
 * handled by YLJDateChooseListener. onRefresh restarts the paging and onLoadMore asks for the next
 * page. Both send token, page, dates and page size to netGetPensionDetails and leave the results
 * to YLJListLoadCallback, which also gets the requested page number.
 */
package com.peldetra.page.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.adapter.Adapter;
import com.peldetra.entity.YLJInfo;
import com.peldetra.manager.UserManager;
import com.peldetra.sys.CacheUtil;
import com.peldetra.utils.TimeUtils;
import com.peldetra.view.DialogManager;
import com.peldetra.view.OSRefreshListView;
import com.peldetra.view.ShowTimeDialog;

import java.util.ArrayList;
import java.util.Calendar;

import unnamed.YLJDateChooseListener;
import unnamed.YLJInfoItemHandler;
import unnamed.YLJListLoadCallback;

/**
 * 养老金明细：开始、结束日期之间的养老金流水，分页加载
 */
public class UserMyYLJListInfoFragment extends Fragment implements View.OnClickListener,
		OSRefreshListView.OnRefreshListener, OSRefreshListView.OnLoadMoreListener {
	public TextView beginText;
	public TextView endText;
	public OSRefreshListView listView;
	public TextView emptyText;
	public Adapter adapter;
	public ArrayList<YLJInfo> infoList = new ArrayList<YLJInfo>();
	/**
	 * The page last asked for, from 1.
	 */
	public int currentPage = 0;
	/**
	 * Sent as text, like the page number: ten rows per page.
	 */
	public final String pageSize = "10";
	public DialogManager dialogManager = DialogManager.getInstance();
	ShowTimeDialog timeDialog = new ShowTimeDialog();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.user_ylj_list, container, false);
		beginText = (TextView) view.findViewById(R.id.text_begin);
		endText = (TextView) view.findViewById(R.id.text_end);
		listView = (OSRefreshListView) view.findViewById(R.id.list_ylj_info);
		emptyText = (TextView) view.findViewById(R.id.text_ylj_empty);

		// 默认查询最近一个月
		Calendar calendar = Calendar.getInstance();
		endText.setText(TimeUtils.dateToSting(calendar.getTime()));
		// Calendar.add moves back one calendar month and clamps the day to the end of a shorter
		// month when needed.
		calendar.add(Calendar.MONTH, -1);
		beginText.setText(TimeUtils.dateToSting(calendar.getTime()));
		beginText.setOnClickListener(this);
		endText.setOnClickListener(this);

		// Rows come from infoList, and YLJInfoItemHandler binds each one.
		adapter = new Adapter(getActivity(), infoList, R.layout.user_ylj_list_item, new YLJInfoItemHandler(this));
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		// Loads the first page as soon as the view exists.
		onRefresh();
		return view;
	}

	@Override
	public void onClick(View v) {
		// Only the two date texts register this listener, so the cast holds for every click that
		// arrives here.
		TextView dateText = (TextView) v;
		timeDialog.show(getActivity(), dateText.getText().toString(), new YLJDateChooseListener(this, dateText));
	}

	/**
	 * 重新从第一页查询
	 */
	@Override
	public void onRefresh() {
		currentPage = 0;
		loadPage();
	}

	@Override
	public void onLoadMore() {
		loadPage();
	}

	private void loadPage() {
		// Incremented before the request, so after a refresh sets 0 the first request asks for
		// page "1", and each load-more asks for the next one, e.g. "2" then "3".
		currentPage++;
		UserManager.netGetPensionDetails(CacheUtil.userInfo.getToken(), "" + currentPage,
				beginText.getText().toString(), endText.getText().toString(), pageSize,
				new YLJListLoadCallback(this, currentPage));
	}
}
