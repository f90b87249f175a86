/*
 * Shows one merchant's details page: onCreate binds every view and click handler, builds the two
 * list adapters over the goods and recommendation lists, and sends the detail request. The static
 * methods take the activity as an argument and, together with the public fields, let code outside
 * the class fill in merchantInfo, merchantDetail, goodsList, allGoods and allRecommend and then
 * refresh the views; nothing in this class assigns merchantInfo or merchantDetail.
 * bindMerchantInfo must run after merchantDetail is set, and it starts the nearby request whose
 * results refreshRecommend trims. Clicks are throttled through a clock value shared across the
 * app.
 */
package com.peldetra.page;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.adapter.Adapter;
import com.peldetra.app.SystemApplication;
import com.peldetra.entity.Merchant;
import com.peldetra.entity.MerchantInfo;
import com.peldetra.entity.Product;
import com.peldetra.manager.MerchantManager;
import com.peldetra.sys.CacheUtil;
import com.peldetra.utils.CommonUtil;
import com.peldetra.utils.LoginAlertDialogUtil;
import com.peldetra.utils.ToastUtils;
import com.peldetra.view.DialogManager;
import com.peldetra.view.NoScrollListView;
import com.peldetra.view.expandable.ObservableScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import unnamed.MerchantCollectCallback;
import unnamed.MerchantInfoItemHandler;
import unnamed.MerchantInfoLayoutListener;
import unnamed.MerchantInfoLoadCallback;
import unnamed.MerchantInfoScrollListener;
import unnamed.MerchantProductItemHandler;
import unnamed.MerchantRecommendLoadCallback;

/**
 * 商家详情
 * <p>
 * Opened with the extra "Merchant" (a Merchant) or, when that is missing, "merchant_id" (a long).
 * The merchant is loaded again from the server (MerchantInfoLoadCallback), then the merchants near
 * it (MerchantRecommendLoadCallback). The title bar fades in over the header's height as the page
 * scrolls.
 */
public class MerchantInfoActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	/** 显示的商品(最多两个) */
	public List<Product> goodsList = new ArrayList<Product>();
	/** 商家的全部商品(多于两个时) */
	public List<Product> allGoods = new ArrayList<Product>();
	/** 商家详情 */
	public MerchantInfo merchantInfo;
	/** 商家 */
	public Merchant merchantDetail;

	public View infoLayout;
	public View recommendLayout;
	public View recommendContainer;

	/** 显示的附近推荐商家(最多两个) */
	public List<Merchant> recommendList = new ArrayList<Merchant>();
	/** 附近的全部商家 */
	public List<Merchant> allRecommend = new ArrayList<Merchant>();
	public Adapter recommendAdapter;

	public DialogManager dialogManager = DialogManager.getInstance();
	public ImageView collectButton;
	/** 请求中的收藏状态，失败时恢复为商家的状态 */
	public boolean pendingCollect;

	public View headerView;
	public ObservableScrollView scrollView;
	public ViewTreeObserver.OnScrollChangedListener scrollListener = new MerchantInfoScrollListener(this);

	/**
	 * Taken from the intent in onCreate, where it is 0 if neither extra is given, and replaced by
	 * the loaded merchant's id in bindMerchantInfo; refreshRecommend drops nearby merchants with
	 * this id.
	 */
	private long merchantId;
	private View titleBar;
	/**
	 * Only written through setHeaderHeight and read through getMaxScrollHeight; it stays 0 until
	 * setHeaderHeight is called.
	 */
	private int maxScrollHeight;
	private ImageView backButton;
	private ImageView mapButton;
	private TextView titleText;
	private ImageView headerImage;
	private TextView nameText;
	private TextView discountText;
	private TextView fractionText;
	private RatingBar scoreBar;
	private View addressLayout;
	private TextView addressText;
	private ImageView phoneButton;
	private TextView introText;
	private TextView productCountText;
	private NoScrollListView goodsListView;
	private Adapter<Product> goodsAdapter;
	private View allGoodsLayout;
	private TextView noGoodsText;
	private View reviewLayout;
	private TextView reviewCountText;
	private RatingBar reviewScoreBar;
	private NoScrollListView recommendListView;
	private View allRecommendLayout;
	private TextView noRecommendText;

	/**
	 * Static accessors give code outside this class the private title bar and scroll height;
	 * setHeaderHeight stores its argument as maxScrollHeight, which getMaxScrollHeight returns.
	 */
	public static View getTitleBar(MerchantInfoActivity activity) {
		return activity.titleBar;
	}

	public static void setHeaderHeight(MerchantInfoActivity activity, int height) {
		activity.maxScrollHeight = height;
	}

	public static int getMaxScrollHeight(MerchantInfoActivity activity) {
		return activity.maxScrollHeight;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_merchant_info);

		Intent intent = getIntent();
		Merchant merchant = (Merchant) intent.getSerializableExtra("Merchant");
		// The Merchant extra wins; only when it is absent is merchant_id read, defaulting to 0.
		merchantId = merchant != null ? merchant.getMerchant_id() : intent.getLongExtra("merchant_id", 0);

		titleBar = $(R.id.ll_title);
		// mutate() gives this view its own drawable state, so the alpha of 0 makes only this bar's
		// background fully transparent and does not reach other views sharing the same drawable.
		titleBar.getBackground().mutate().setAlpha(0);
		// Global layout callbacks fire after layout passes, when the sizes of views are known.
		titleBar.getViewTreeObserver().addOnGlobalLayoutListener(new MerchantInfoLayoutListener(this));
		backButton = $(R.id.imageView_back);
		titleText = $(R.id.textView_title_name);
		mapButton = $(R.id.imageView_map);
		collectButton = $(R.id.imageView_collect);

		scrollView = $(R.id.sv_container_merchant);
		headerView = $(R.id.rl_merchant_header);
		headerImage = $(R.id.imageView_img);
		nameText = $(R.id.textView_merchantName);
		discountText = $(R.id.discount_ratio);
		fractionText = $(R.id.textView_fraction);
		scoreBar = $(R.id.ratingBar_rating);

		infoLayout = $(R.id.linearLayout_content);
		addressLayout = $(R.id.ll_merchant_info_loc);
		addressText = $(R.id.textView_addr);
		phoneButton = $(R.id.imageView_phone);
		introText = $(R.id.textView_merchant_info_txt_html);

		productCountText = $(R.id.textView_productCount);
		goodsListView = $(R.id.noScrollListView_product);
		allGoodsLayout = $(R.id.linearLayout_all_products);
		noGoodsText = $(R.id.textView_notData_product);

		reviewLayout = $(R.id.linearLayout_comment);
		reviewCountText = $(R.id.comment_count);
		reviewScoreBar = $(R.id.ratingBar_rating1);

		recommendLayout = $(R.id.ll_merchant_info_nearby_recommand);
		recommendContainer = $(R.id.ll_merchant_info_nearby_list);
		recommendListView = $(R.id.noScrollListView_merchant);
		allRecommendLayout = $(R.id.linearLayout_all_merchants);
		noRecommendText = $(R.id.textView_notData_merchant);

		backButton.setOnClickListener(this);
		mapButton.setOnClickListener(this);
		collectButton.setOnClickListener(this);
		headerImage.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		phoneButton.setOnClickListener(this);
		allGoodsLayout.setOnClickListener(this);
		reviewLayout.setOnClickListener(this);
		allRecommendLayout.setOnClickListener(this);

		// The adapters are given the list fields themselves; the rest of this class only clears
		// and refills those lists, never replaces them, and then calls notifyDataSetChanged.
		goodsAdapter = new Adapter<Product>(this, goodsList, R.layout.activity_merchant_info_product_item,
				new MerchantProductItemHandler(this));
		goodsListView.setAdapter(goodsAdapter);
		goodsListView.setOnItemClickListener(this);
		recommendAdapter = new Adapter<Merchant>(this, recommendList, R.layout.fragment_nearby_item,
				new MerchantInfoItemHandler(this));
		recommendListView.setAdapter(recommendAdapter);
		recommendListView.setOnItemClickListener(this);

		// The loading dialog is shown before the request; the token is the logged-in user's when
		// there is one, else the cached CacheUtil.token.
		dialogManager.showLoadingDialog(this);
		MerchantManager.netGetMerchantDetailInfo(CacheUtil.userInfo != null ? CacheUtil.userInfo.getToken()
				: CacheUtil.token, String.valueOf(merchantId), new MerchantInfoLoadCallback(this));
	}

	/**
	 * 显示商家信息，并按商家的位置加载附近的商家
	 */
	public static void bindMerchantInfo(MerchantInfoActivity activity) {
		// Returns without touching any view while merchantDetail is null; otherwise merchantInfo
		// is expected to be set too, since its reviews are read below.
		Merchant merchant = activity.merchantDetail;
		if (merchant == null) {
			return;
		}
		// The loaded id replaces the one from the intent, so refreshRecommend filters by the
		// merchant actually shown.
		activity.merchantId = merchant.getMerchant_id();
		activity.titleText.setText(merchant.getMerchant_name());
		// A null or blank background URL leaves the header image as it is.
		if (merchant.getBackground() != null && merchant.getBackground().trim().length() > 0) {
			ImageLoader.getInstance().displayImage(merchant.getBackground(), activity.headerImage,
					SystemApplication.displayOptions);
		}
		activity.nameText.setText(merchant.getMerchant_name());
		if (merchant.getDiscount_ratio() == null) {
			// INVISIBLE rather than GONE keeps the discount's space in the header layout.
			activity.discountText.setVisibility(View.INVISIBLE);
		} else {
			activity.discountText.setVisibility(View.VISIBLE);
			activity.discountText.setText(merchant.getDiscount_ratio() + "折");
		}
		// Builds the label, a colon, the formatted fraction and a percent sign.
		activity.fractionText.setText(activity.getString(R.string.txt_fraction) + ":"
				+ CommonUtil.formatFraction(merchant.getFraction()) + "%");
		activity.scoreBar.setRating(merchant.getScore());
		activity.addressText.setText(merchant.getAddress());
		activity.introText.setText(merchant.getIntro() == null ? "" : Html.fromHtml(merchant.getIntro()));
		// The count uses allGoods when it has entries, else goodsList; with allGoods empty and two
		// goods shown it reads "(2)".
		activity.productCountText.setText("(" + (activity.allGoods.size() > 0 ? activity.allGoods.size()
				: activity.goodsList.size()) + ")");
		// Reviews may be null, in which case the count shows "(0)".
		int total = activity.merchantInfo.getReviews() != null ? activity.merchantInfo.getReviews().getTotal() : 0;
		activity.reviewCountText.setText("(" + total + ")");
		activity.reviewScoreBar.setRating(merchant.getScore());

		// Both lists are emptied before the nearby request, so entries from an earlier bind do not
		// mix with the new results.
		activity.allRecommend.clear();
		activity.recommendList.clear();
		// Requests merchants around this merchant's coordinates sorted by "distance", page "1",
		// with the current city code or an empty string when no city area is cached.
		MerchantManager.netGetMerchantList(String.valueOf(merchant.getLongitude()),
				String.valueOf(merchant.getLatitude()), "", "distance", "1", "",
				CacheUtil.cityArea != null ? CacheUtil.cityArea.getCity_current_code() : "", "",
				new MerchantRecommendLoadCallback(activity));
	}

	/**
	 * 商品列表：无商品时显示提示，有更多商品时显示"查看全部"
	 */
	public static void updateGoodsVisibility(MerchantInfoActivity activity) {
		// Notifies the adapter first, then swaps the list and its empty hint; the view-all row
		// shows only while allGoods holds more items than are displayed, for example 5 against 2.
		activity.goodsAdapter.notifyDataSetChanged();
		activity.noGoodsText.setVisibility(activity.goodsList.isEmpty() ? View.VISIBLE : View.GONE);
		activity.goodsListView.setVisibility(activity.goodsList.isEmpty() ? View.GONE : View.VISIBLE);
		activity.allGoodsLayout.setVisibility(activity.allGoods.size() > activity.goodsList.size() ? View.VISIBLE
				: View.GONE);
	}

	/**
	 * 附近商家列表在有数据时显示
	 */
	public static void updateRecommendVisibility(MerchantInfoActivity activity) {
		activity.recommendContainer.setVisibility(activity.recommendList.isEmpty() ? View.GONE : View.VISIBLE);
	}

	/**
	 * 收藏图标跟随商家的收藏状态
	 */
	public static void updateCollectState(MerchantInfoActivity activity) {
		if (activity.merchantDetail == null) {
			return;
		}
		// pendingCollect is reset to the merchant's own flag on each call, so afterwards the two
		// agree; the highlighted icon means collected, and fit() sizes it to the button.
		activity.pendingCollect = activity.merchantDetail.iscollect();
		Picasso.with(activity).load(activity.merchantDetail.iscollect() ? R.drawable.czjb_detail_collect_icon_stress
				: R.drawable.czjb_detail_collect_icon).fit().into(activity.collectButton);
	}

	/**
	 * 附近商家中去掉本商家，显示前两个，其余的由"查看全部"显示
	 */
	public static void refreshRecommend(MerchantInfoActivity activity) {
		// Walks backwards so that removing index i never shifts an entry not yet checked; every
		// entry with this merchant's id is removed, duplicates included.
		for (int i = activity.allRecommend.size() - 1; i >= 0; i--) {
			if (activity.allRecommend.get(i).getMerchant_id() == activity.merchantId) {
				activity.allRecommend.remove(i);
			}
		}
		activity.recommendList.clear();
		// Copies at most the first two remaining merchants; five nearby with one of them this
		// merchant leaves four, two are shown, and the view-all row is visible because 4 > 2.
		for (Merchant m : activity.allRecommend) {
			if (activity.recommendList.size() == 2) {
				break;
			}
			activity.recommendList.add(m);
		}
		activity.allRecommendLayout.setVisibility(activity.allRecommend.size() > activity.recommendList.size()
				? View.VISIBLE : View.GONE);
		updateRecommendVisibility(activity);
	}

	/**
	 * 没有附近商家时显示提示
	 */
	public static void refreshRecommendEmpty(MerchantInfoActivity activity) {
		activity.noRecommendText.setVisibility(activity.recommendList.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		// Clicks within 500 ms of the last accepted one are dropped; the timestamp lives in
		// SystemApplication, so an accepted click on another screen also counts. Accepted at 10000
		// ms, a tap at 10300 is ignored and one at 10600 passes.
		if (SystemClock.elapsedRealtime() - SystemApplication.mLastClickTime < 500L) {
			return;
		}
		SystemApplication.mLastClickTime = SystemClock.elapsedRealtime();
		// Back works even before the merchant has loaded.
		if (backButton == v) {
			finish();
		} else if (merchantDetail == null) {
			// Everything else needs the loaded merchant.
			return;
		} else if (collectButton == v) {
			// Collecting needs a logged-in user with a non-empty mId; otherwise the login prompt
			// is shown and nothing is sent.
			if (CacheUtil.userInfo == null || TextUtils.isEmpty(CacheUtil.userInfo.getmId())) {
				LoginAlertDialogUtil.loginAlertDialog(this);
				return;
			}
			// The requested state is the inverse of the current flag and is sent as the string
			// "true" or "false"; merchantDetail itself is not changed here.
			pendingCollect = !merchantDetail.iscollect();
			dialogManager.showLoadingDialog(this);
			// collectType "1" is a merchant ("0" a goods item).
			MerchantManager.netSubmitCollect(CacheUtil.userInfo.getToken(), "1",
					String.valueOf(merchantDetail.getMerchant_id()), String.valueOf(pendingCollect),
					new MerchantCollectCallback(this));
		} else if (mapButton == v || addressLayout == v) {
			// The map button and the address row open the same screen with the whole Merchant.
			Intent intent = new Intent(this, LocationSingleActivity.class);
			intent.putExtra("Merchant", merchantDetail);
			startActivity(intent);
		} else if (phoneButton == v) {
			// Telephone is preferred over mobile; with neither, a toast says no phone was filled
			// in.
			if (!TextUtils.isEmpty(merchantDetail.getTelephone())) {
				CommonUtil.dial(this, merchantDetail.getTelephone());
			} else if (!TextUtils.isEmpty(merchantDetail.getMobile())) {
				CommonUtil.dial(this, merchantDetail.getMobile());
			} else {
				ToastUtils.show(this, "商家还没有填写电话");
			}
		} else if (headerImage == v) {
			Intent intent = new Intent(this, PhotoInfoActivity.class);
			intent.putExtra("Merchant", merchantDetail);
			startActivity(intent);
		} else if (allGoodsLayout == v) {
			// Replaces the shown goods with all of them; the sizes become equal, so
			// updateGoodsVisibility hides the view-all row.
			goodsList.clear();
			goodsList.addAll(allGoods);
			updateGoodsVisibility(this);
		} else if (reviewLayout == v) {
			Intent intent = new Intent(this, ReviewListActivity.class);
			// ReviewListActivity reads merchant_id as a String.
			intent.putExtra("merchant_id", String.valueOf(merchantDetail.getMerchant_id()));
			// totalcount is an int, 0 when the detail has no reviews.
			intent.putExtra("totalcount", merchantInfo.getReviews() != null ? merchantInfo.getReviews().getTotal() : 0);
			startActivity(intent);
		} else if (allRecommendLayout == v) {
			// Same expansion for nearby merchants, but here the row is hidden and the adapter
			// notified directly.
			recommendList.clear();
			recommendList.addAll(allRecommend);
			allRecommendLayout.setVisibility(View.GONE);
			recommendAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Item clicks share the same 500 ms throttle as view clicks.
		if (SystemClock.elapsedRealtime() - SystemApplication.mLastClickTime < 500L) {
			return;
		}
		SystemApplication.mLastClickTime = SystemClock.elapsedRealtime();
		if (parent == goodsListView) {
			// From the merchant's page the product page goes back here instead of opening the
			// merchant again (NotFromMerchant false).
			Intent intent = new Intent(this, ProductInfoActivity.class);
			intent.putExtra("id", goodsList.get(position).getId());
			intent.putExtra("Merchant", merchantDetail);
			startActivity(intent);
		} else if (parent == recommendListView) {
			// A nearby merchant opens a new instance of this screen, which takes its id from the
			// passed Merchant.
			Intent intent = new Intent(this, MerchantInfoActivity.class);
			intent.putExtra("Merchant", recommendList.get(position));
			startActivity(intent);
		}
	}
}
