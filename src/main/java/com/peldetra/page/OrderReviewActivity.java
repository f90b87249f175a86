/*
 * Shows the first goods item of the order passed as "orderInfo" and, depending on the order's
 * comment flag, either a read-only view of its existing review or a form for a new one. For a
 * reviewed order onCreate makes the rating bar read-only and requests the review, and the static
 * getters hand the dialog manager and views to code outside the class; for an unreviewed order the
 * send button checks score and text and submits them.
 */
package com.peldetra.page;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.peldetra.R;
import com.peldetra.app.SystemApplication;
import com.peldetra.entity.OrderDetail;
import com.peldetra.entity.OrderInfo;
import com.peldetra.manager.OrderManager;
import com.peldetra.sys.CacheUtil;
import com.peldetra.utils.ToastUtils;
import com.peldetra.view.DialogManager;
import com.peldetra.view.HeaderBarView;

import unnamed.ReviewLoadCallback;
import unnamed.ReviewSubmitCallback;

/**
 * 订单评价：未评价的订单给商品打分写评语，已评价的订单显示评价内容。
 */
public class OrderReviewActivity extends BaseActivity implements View.OnClickListener {

	private HeaderBarView headerBar;
	private DialogManager dialogManager;
	private ImageView goodsImageView;
	private TextView goodsNameView;
	private RatingBar ratingBar;
	private TextView reviewTimeView;
	private TextView contentView;
	private EditText contentEdit;
	private OrderInfo orderInfo;

	/**
	 * Static getters expose the private views and dialog manager; they return null if called
	 * before onCreate has assigned them.
	 */
	public static DialogManager getDialogManager(OrderReviewActivity activity) {
		return activity.dialogManager;
	}

	public static ImageView getGoodsImageView(OrderReviewActivity activity) {
		return activity.goodsImageView;
	}

	public static TextView getGoodsNameView(OrderReviewActivity activity) {
		return activity.goodsNameView;
	}

	public static TextView getReviewTimeView(OrderReviewActivity activity) {
		return activity.reviewTimeView;
	}

	public static TextView getContentView(OrderReviewActivity activity) {
		return activity.contentView;
	}

	public static RatingBar getRatingBar(OrderReviewActivity activity) {
		return activity.ratingBar;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_review);
		dialogManager = DialogManager.getInstance();
		// The order extra is required, because its details are read without a null check; only the
		// first detail entry (index 0) is shown and reviewed.
		orderInfo = (OrderInfo) getIntent().getSerializableExtra("orderInfo");

		headerBar = $(R.id.header_bar);
		goodsImageView = $(R.id.iv_review_goods);
		goodsNameView = $(R.id.tv_goods_name);
		ratingBar = $(R.id.tb_userrating);
		reviewTimeView = $(R.id.tv_commentDate);
		contentView = $(R.id.tv_commentInfo);
		contentEdit = $(R.id.ed_content);
		$(R.id.tv_send).setOnClickListener(this);

		OrderDetail goods = orderInfo.getOrderDetails().get(0);
		goodsNameView.setText(goods.getGoodsName());
		// A null or blank image URL leaves the image view unset.
		if (goods.getGoodsImages() != null && goods.getGoodsImages().trim().length() > 0) {
			ImageLoader.getInstance().displayImage(goods.getGoodsImages(), goodsImageView,
					SystemApplication.displayOptions);
		}

		// One layout holds both sections; the flag picks which one is visible and whether the
		// rating bar accepts input.
		if (orderInfo.isComment()) {
			// 已评价：显示评价内容
			headerBar.setTitle("查看评价");
			ratingBar.setIsIndicator(true);
			$(R.id.ll_review_submit).setVisibility(View.GONE);
			$(R.id.ll_review_review).setVisibility(View.VISIBLE);
			dialogManager.showLoadingDialog(this);
			// Needs a logged-in user, since the token is read from CacheUtil.userInfo without a
			// check.
			new OrderManager().getReview(CacheUtil.userInfo.getToken(), orderInfo.getOrderNum(),
					new ReviewLoadCallback(this));
		} else {
			headerBar.setTitle("评价");
			ratingBar.setIsIndicator(false);
			$(R.id.ll_review_submit).setVisibility(View.VISIBLE);
			$(R.id.ll_review_review).setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		if (SystemClock.elapsedRealtime() - SystemApplication.mLastClickTime < 500) {
			return;
		}
		SystemApplication.mLastClickTime = SystemClock.elapsedRealtime();
		// The rating is truncated to an int, so 3.5 stars is sent as 3 and anything below one star
		// becomes 0 and fails the check below.
		int score = (int) ratingBar.getRating();
		// Leading and trailing spaces are trimmed, so whitespace-only text counts as empty.
		String content = contentEdit.getText().toString().trim();
		if (score <= 0) {
			ToastUtils.show(this, "请给商品打分");
			return;
		}
		if (TextUtils.isEmpty(content)) {
			ToastUtils.show(this, "请填写评价内容");
			return;
		}
		dialogManager.showLoadingDialog(this);
		// Sends the order number, the first goods item's id, the score and the text as strings; a
		// second tap within 500 ms is dropped by the check above.
		new OrderManager().submitReview(CacheUtil.userInfo.getToken(), orderInfo.getOrderNum(),
				String.valueOf(orderInfo.getOrderDetails().get(0).getGoodsId()), String.valueOf(score),
				content, new ReviewSubmitCallback(this));
	}
}
