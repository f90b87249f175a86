/*
 * Shows a paged list of reviews for the merchant and goods IDs passed in the launching intent, ten
 * per request. onCreate binds the views and adapter, then calls loadReviews, which advances
 * pageIndex and requests that page from MerchantManager with a ReviewListCallback. The static
 * helpers take the activity as an argument, so the unnamed callback and listener classes can
 * switch between the list and the empty text. They also use the shared reviews list, pageIndex and
 * loadMoreListener to decide whether load-more stays enabled.
 */
package com.peldetra.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.adapter.Adapter;
import com.peldetra.adapter.Adapter.IHandlerView;
import com.peldetra.entity.ResultEntity;
import com.peldetra.entity.Review;
import com.peldetra.manager.MerchantManager;
import com.peldetra.view.DialogManager;
import com.peldetra.view.OSRefreshListView;
import com.peldetra.view.OSRefreshListView.OnLoadMoreListener;
import com.peldetra.view.OSRefreshListView.OnRefreshListener;

import java.util.ArrayList;

import unnamed.ReviewItemView;
import unnamed.ReviewListCallback;
import unnamed.ReviewListRefreshListener;
import unnamed.ReviewListLoadMoreListener;

public class ReviewListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener{
    ImageView backButton;//返回按钮

    OSRefreshListView reviewListView;//列表
    TextView emptyView;//空视图

    /**
     * Review rows shown by adapter; updateEmptyView reads its size to choose between the list and
     * emptyView.
     */
    public ArrayList<Review> reviews = new ArrayList<Review>();
    public Adapter<Review> adapter = null;
    public DialogManager dialogManager = DialogManager.getInstance();

    /**
     * Last page requested. It starts at 0, so the first loadReviews call asks for page 1, and
     * updateListState compares it with the server's total page count.
     */
    public int pageIndex = 0;// 当前页数
    public int pageCount = 0;
    int totalCount;//总数

    String merchantId = "";//商家ID
    String goodsId = "";//商品ID

    /**
     * Loads the page after pageIndex rather than the first page again, because loadReviews always
     * increments before requesting.
     */
    public static void reload(ReviewListActivity ctx) {
        ctx.loadReviews();
    }

    Adapter.IHandlerView adapterHandler = new ReviewItemView(this);
    OSRefreshListView.OnRefreshListener refreshListener = new ReviewListRefreshListener(this);
    OSRefreshListView.OnLoadMoreListener loadMoreListener = new ReviewListLoadMoreListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_review_list);

        Intent intent = getIntent();
        // A missing count becomes 0, and missing IDs become empty strings just below, so the
        // request is never given null IDs.
        totalCount = intent.getIntExtra("totalcount", 0);
        merchantId = intent.getStringExtra("merchant_id");
        goodsId = intent.getStringExtra("goods_id");
        
        if(merchantId == null) merchantId = "";
        if(goodsId == null) goodsId = "";
        
        backButton = (ImageView) $(R.id.img_back);

        reviewListView = (OSRefreshListView) $(R.id.reviews);
        emptyView = (TextView) $(R.id.empty);

        backButton.setOnClickListener(this);

        reviewListView.setOnItemClickListener(this);

        adapter = new Adapter<Review>(this, reviews, R.layout.list_item_review, adapterHandler);
        reviewListView.setAdapter(adapter);

        loadReviews();
    }

    private void loadReviews() {
        // Pre-increment: from 0 the request is for "1", from 1 for "2", and so on.
        pageIndex++;
        String showpage = "" + pageIndex;
        dialogManager.showLoadingDialog(this);

        // Both listeners are set again on every load, because updateListState may have removed the
        // load-more listener after the last page.
        reviewListView.setOnRefreshListener(refreshListener);
        reviewListView.setOnLoadMoreListener(loadMoreListener);
        
        if (merchantId != null || goodsId != null) {
            ReviewListCallback callback = new ReviewListCallback(this);
            // The page size is passed as the fixed string "10".
            MerchantManager.netGetReviewList(merchantId,goodsId,showpage,"10",callback);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {

    }

    public static void updateEmptyView(ReviewListActivity ctx) {
        if (ctx.reviews.size() == 0) {
            ctx.reviewListView.setVisibility(View.GONE);
            ctx.emptyView.setVisibility(View.VISIBLE);
        } else {
            ctx.reviewListView.setVisibility(View.VISIBLE);
            ctx.emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Ends both the refresh and load-more indicators. It then turns load-more off when the result
     * or its data list is null or empty, or when the current page has reached the total. For
     * example, pageIndex 3 with totalpage 3 removes the listener, while pageIndex 2 re-attaches
     * it.
     */
    public static void updateListState(ReviewListActivity ctx, ResultEntity result) {
        ctx.reviewListView.onRefreshComplete();
        ctx.reviewListView.onLoadMoreComplete();
        if (null == result || null == result.getData() || ((ArrayList) result.getData()).size() <= 0
                || ctx.pageIndex >= result.getTotalpage()) {
            ctx.reviewListView.removeOnLoadMoreListener();
        } else {
            ctx.reviewListView.setOnLoadMoreListener(ctx.loadMoreListener);
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
