/*
 * Searches merchants by keyword near the cached location and keeps a short keyword history in
 * preferences. onCreate rebuilds the history from a comma-joined preference string plus a trailing
 * clear-history label, and the history list stays visible until a search runs. The search button
 * records the keyword and calls searchMerchants, which pages through MerchantManager results with
 * a SearchCustomerCallback. The static helpers let that callback and the load-more listener
 * trigger further pages, reset loadState and switch between the merchant list and the empty text.
 * onDestroy writes the history back, leaving out its last entry.
 */
package com.peldetra.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.adapter.Adapter;
import com.peldetra.adapter.Adapter.IHandlerView;
import com.peldetra.entity.Merchant;
import com.peldetra.manager.MerchantManager;
import com.peldetra.sys.CacheUtil;
import com.peldetra.utils.PreferencesUtils;
import com.peldetra.utils.ToastUtils;
import com.peldetra.view.ClearEditText;
import com.peldetra.view.DialogManager;
import com.peldetra.view.OSRefreshListView;
import com.peldetra.view.OSRefreshListView.OnLoadMoreListener;

import java.util.ArrayList;

import unnamed.SearchCustomerItemClickListener;
import unnamed.SearchCustomerLoadMoreListener;
import unnamed.SearchCustomerCallback;
import unnamed.SearchCustomerMerchantView;
import unnamed.SearchHistoryItemView;
import unnamed.SearchCustomerTextWatcher;

public class SearchCustomerActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	ImageView backButton;//返回按钮
	public ClearEditText searchEditText;//搜索文本框
	TextView searchButton;//搜索按钮
	public OSRefreshListView merchantListView;//商家列表
	public ListView historyListView;//历史列表
	public TextView emptyView;//空试图
	public DialogManager dialogManager = DialogManager.getInstance();

	public ArrayList<String> historyKeywords = new ArrayList<String>();
	public Adapter<String> historyAdapter = null;
	public ArrayList<Merchant> merchants = new ArrayList<Merchant>();
	public Adapter<Merchant> merchantAdapter = null;
	int pageNumber = 0;

	public int loadState = 0; // 0等待 1刷新 2加载更多
	final String spKey = "sp_search_key";

	public OSRefreshListView.OnLoadMoreListener loadMoreListener = new SearchCustomerLoadMoreListener(this);
	/**
	 * Keyword of the previous request; searchMerchants compares against it to choose between the
	 * next page and page 1.
	 */
	String lastKeyword = "";

	Adapter.IHandlerView merchantHandler = new SearchCustomerMerchantView(this); 
	Adapter.IHandlerView historyHandler = new SearchHistoryItemView(this);

	/**
	 * Closes whichever indicator loadState names, then returns it to 0; any other value is simply
	 * reset.
	 */
	public static void resetLoadState(SearchCustomerActivity ctx) {
		switch (ctx.loadState) {
			case 1:
				ctx.merchantListView.onRefreshComplete();
				break;
			case 2:
				ctx.merchantListView.onLoadMoreComplete();
				break;
		}
		ctx.loadState = 0;
	}

	public static void loadMerchants(SearchCustomerActivity ctx, boolean isClear) {
		ctx.searchMerchants(isClear);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_customer);
		// Stored as keywords joined by commas, so a keyword that itself contains a comma comes
		// back split into two entries.
		String keywrods = PreferencesUtils.getString(this, spKey, "");
		historyKeywords.clear();
		if (keywrods != null && keywrods.length() != 0) {
			for (String keyword : keywrods.split(",")) {
				historyKeywords.add(keyword);
			}
			// The label is appended only when history exists, and always as the last entry, which
			// onDestroy relies on to skip it.
			historyKeywords.add("清空历史记录");
		}
		backButton = (ImageView) findViewById(R.id.img_back);
		searchEditText = (ClearEditText) findViewById(R.id.search_edit);
		searchButton = (TextView) findViewById(R.id.txt_search);
		merchantListView = (OSRefreshListView) findViewById(R.id.list_merchants);
		emptyView = (TextView) findViewById(R.id.empty);
		historyListView = (ListView) findViewById(R.id.list_key);
		historyListView.setVisibility(View.VISIBLE);
		merchantListView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		backButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		merchantListView.setOnItemClickListener(this);
		searchEditText.addTextChangedListener(new SearchCustomerTextWatcher(this));
		merchantAdapter = new Adapter<Merchant>(this, merchants, R.layout.list_item_merchant,merchantHandler);
		merchantListView.setAdapter(merchantAdapter);
		historyAdapter = new Adapter<String>(this, historyKeywords, R.layout.list_item_search_key,historyHandler);
		historyListView.setAdapter(historyAdapter);
		historyListView.setOnItemClickListener(new SearchCustomerItemClickListener(this));
	}

	@Override
	protected void onDestroy() {
		StringBuffer sort = new StringBuffer();
		// Stops one short of the end so the trailing clear-history label is not saved. With only
		// that label, or an empty list, nothing is written and the old preference stays.
		for (int i = 0; i < historyKeywords.size() - 1; i++) {
			sort.append(historyKeywords.get(i));
			sort.append(",");
		}
		if (sort.length() > 0)
			PreferencesUtils.putString(this, spKey, sort.substring(0, sort.length() - 1));
		super.onDestroy();
	}

	/**
	 * Hides the history list, then shows either the merchant list or the empty text depending on
	 * whether merchants is empty.
	 */
	public static void updateEmptyState(SearchCustomerActivity ctx) {
		ctx.historyListView.setVisibility(View.GONE);
		ctx.merchantListView.setVisibility(View.VISIBLE);
		ctx.emptyView.setVisibility(View.VISIBLE);
		if (ctx.merchants.size() == 0) {
			ctx.merchantListView.setVisibility(View.GONE);
			ctx.emptyView.setVisibility(View.VISIBLE);
		} else {
			ctx.merchantListView.setVisibility(View.VISIBLE);
			ctx.emptyView.setVisibility(View.GONE);
		}
	}

	private void searchMerchants(boolean isClear) {
		// Without a cached location nothing is requested and the page number is left unchanged.
		if (CacheUtil.locationInfo == null) {
			ToastUtils.show(this, "位置获取失败，无法操作");
			return;
		}
		String longitude = "" + CacheUtil.locationInfo.getLongitude();
		String latitude = "" + CacheUtil.locationInfo.getLatitude();
		String cityCode = CacheUtil.cityArea.getCity_current_code();
        String areaCode = CacheUtil.cityArea.getArea_current_code();
		if (CacheUtil.userInfo != null) {
			CacheUtil.userInfo.getmId();
		}
		String keyword = searchEditText.getText().toString();
		if (keyword == null || keyword.length() == 0) {
			ToastUtils.show(this, "请选择输入搜索内容");
			return;
		}
		merchantListView.setOnLoadMoreListener(loadMoreListener);
		// 同一关键字加载下一页，否则从第一页开始
		if (lastKeyword.equals(keyword) && isClear) {
			pageNumber++;

		} else {
			pageNumber = 1;
		}
		String page = "" + pageNumber;
		lastKeyword = keyword;
		dialogManager.showLoadingDialog(this);
		// Results are sorted by "distance", and the third argument is sent empty.
		MerchantManager.netGetMerchantList(longitude,latitude,"","distance", page,keyword,cityCode, areaCode,
				new SearchCustomerCallback(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, MerchantInfoActivity.class);
		// Rows are shifted by one relative to merchants: position 1 opens merchants.get(0).
		intent.putExtra("Merchant", merchants.get(position - 1));
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		if (backButton == v) {
			finish();
		} else if (searchButton == v) {
			String keyword = searchEditText.getText().toString();
			// Whitespace-only input is rejected here, while searchMerchants itself only rejects
			// empty text.
			if (keyword == null || keyword.length() == 0 || keyword.trim().length() == 0) {
				ToastUtils.show(this, "请输入查询关键字");
				return;
			}
			// Moving a repeated keyword to the front keeps the history free of duplicates.
			historyKeywords.remove(keyword);
			historyKeywords.add(0, keyword);
			// Caps the list at ten keywords plus the label. With ten keywords and the label at
			// index 10, adding one gives twelve entries, and removing index 10 drops the oldest
			// keyword and leaves the label last.
			if (historyKeywords.size() > 11) {
				historyKeywords.remove(10);
			} else if (historyKeywords.size() == 1) {
				historyKeywords.add("清空历史记录");
			}
			historyAdapter.notifyDataSetChanged();
			searchMerchants(false);
		}
	}
}
