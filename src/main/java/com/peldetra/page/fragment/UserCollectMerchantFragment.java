/*
 * Lists the collected merchants of the host UserCollectActivity. The adapter is built over the
 * activity's own merchantList rather than a list of its own, and CollectMerchantAdapter, which is
 * handed this fragment, binds each row.
 */
package com.peldetra.page.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.peldetra.R;
import com.peldetra.adapter.Adapter;
import com.peldetra.page.UserCollectActivity;

import unnamed.CollectMerchantAdapter;

/**
 * 收藏的商家列表：每行带选择框，点行或图片打开商家详情
 */
public class UserCollectMerchantFragment extends Fragment {
	public UserCollectActivity activity;
	/**
	 * Bound to the activity's merchantList; the delete callback notifies it.
	 */
	public Adapter adapter;
	ListView listView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.user_collect_list, container, false);
		// The host must be UserCollectActivity; any other activity throws ClassCastException here.
		activity = (UserCollectActivity) getActivity();
		listView = (ListView) view.findViewById(R.id.list_collect);
		// While the adapter has no rows, the empty text shows in place of the list.
		listView.setEmptyView(view.findViewById(R.id.text_collect_empty));
		adapter = new Adapter(activity, activity.merchantList, R.layout.user_collect_merchant_item, new CollectMerchantAdapter(this));
		listView.setAdapter(adapter);
		return view;
	}
}
