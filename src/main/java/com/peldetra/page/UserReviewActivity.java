/*
 * Lists the logged-in user's reviews ten per request in a pull-to-refresh list with load-more.
 * loadReviews increases currentPage and requests that page with the cached token through a
 * UserReviewLoadCallback. The refresh and load-more listeners are both built with this activity.
 * The static methods updateLoadMoreState and updateEmptyView let code outside the class update the
 * list state after a response.
 */
package com.peldetra.page;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.adapter.Adapter;
import com.peldetra.adapter.Adapter.IHandlerView;
import com.peldetra.entity.ResultEntity;
import com.peldetra.entity.Review;
import com.peldetra.entity.ReviewData;
import com.peldetra.manager.UserManager;
import com.peldetra.sys.CacheUtil;
import com.peldetra.utils.ToastUtils;
import com.peldetra.view.DialogManager;
import com.peldetra.view.OSRefreshListView;
import com.peldetra.view.OSRefreshListView.OnLoadMoreListener;
import com.peldetra.view.OSRefreshListView.OnRefreshListener;

import java.util.ArrayList;

import unnamed.ReviewRefreshListener;
import unnamed.ReviewLoadMoreListener;
import unnamed.ReviewItemViewHandler;
import unnamed.UserReviewLoadCallback;

/**
 * 我的评价
 */
public class UserReviewActivity extends BaseActivity implements OnClickListener {
	ImageView backView;
	TextView nameText;
	public TextView ratingText;
	OSRefreshListView reviewList;
	TextView emptyText;
	
	public DialogManager dialogManager = DialogManager.getInstance();
	/**
	 * Starts at 0 and is increased before each request, so the first request asks for page "1".
	 */
	public int currentPage = 0;
	public int loadedPages = 0;

	public ArrayList<Review> reviews = new ArrayList<Review>();
	public Adapter reviewAdapter = null;

	OnRefreshListener refreshListener = new ReviewRefreshListener(this);
	OnLoadMoreListener loadMoreListener = new ReviewLoadMoreListener(this);

	IHandlerView viewHandler = new ReviewItemViewHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_review);

		backView = (ImageView) findViewById(R.id.image_back);
		nameText = (TextView) findViewById(R.id.text_member_name);
		ratingText = (TextView) findViewById(R.id.text_rating);
		reviewList = (OSRefreshListView) findViewById(R.id.review_list);
		emptyText = (TextView) findViewById(R.id.text_list_empty);

		backView.setOnClickListener(this);
		// The adapter is built on this same reviews list, so the rows reflect whatever that list
		// holds.
		reviewAdapter = new Adapter(this, reviews, R.layout.review_item, viewHandler);
		reviewList.setAdapter(reviewAdapter);
		nameText.setText(null != CacheUtil.userInfo ? CacheUtil.userInfo.getmName() : "");
		// Shows 0 until data arrives; ratingText is public so other code can update it.
		ratingText.setText("评价：0");
		loadReviews();
	}

	public static void loadReviews(UserReviewActivity instance) {
		instance.loadReviews();
	}

	private void loadReviews() {
		// 判断用户的登录状态 登录后才能加载数据
		if (null != CacheUtil.userInfo && null != CacheUtil.userInfo.getmId() && 0 != CacheUtil.userInfo.getmId().length()) {
			currentPage++;
			String page = "" + currentPage;
			// The listeners are set again on each load because updateLoadMoreState may have
			// removed the load-more one.
			reviewList.setOnRefreshListener(refreshListener);
			reviewList.setOnLoadMoreListener(loadMoreListener);
			UserManager.netGetReviewListByMember(CacheUtil.userInfo.getToken(), page, "10", new UserReviewLoadCallback(this));
		} else {
			ToastUtils.show(this, "请先登录");
			finish();
		}
		
	}

	public static void updateLoadMoreState(UserReviewActivity instance, ResultEntity result) {
		// Both finish calls are made whichever gesture started the load, so neither spinner is
		// left running.
		instance.reviewList.onRefreshComplete();
		instance.reviewList.onLoadMoreComplete();
		
		//判断评价列表是否显示加载更多的button
		if(null == result || null == result.getData() || null == ((ReviewData) result.getData()).getReviewdata() || 1 > ((ReviewData) result.getData()).getReviewdata().size() || instance.currentPage >= result.getTotalpage()){
        	//当评价列表没有内容或者加载到最后一页时，从评价列表移除加载更多button
			instance.reviewList.removeOnLoadMoreListener();
         }else{
        	 instance.reviewList.setOnLoadMoreListener(instance.loadMoreListener);
         }
		
	} 

	public static void updateEmptyView(UserReviewActivity instance) {
		// An empty list hides the list view and shows emptyText in its place.
		if (instance.reviews.size() == 0) {
			instance.reviewList.setVisibility(View.GONE);
			instance.emptyText.setVisibility(View.VISIBLE);
		} else {
			instance.reviewList.setVisibility(View.VISIBLE);
			instance.emptyText.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		if (backView == v) {
			finish();
		}
	}
}
