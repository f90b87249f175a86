/*
 * Shows one product's detail screen. onCreate reads the goods id, the merchant and the source
 * flags from the intent, binds every view, and requests the goods detail with the user's token or
 * the cached token. The response goes to a callback constructed with this activity. The static
 * accessors below let code outside the class read and set this screen's private fields and call
 * its private bind and refresh steps. The static product and iscollect are shared by every open
 * instance, so each screen keeps its own copy in ownProduct and puts both back in onResume. Clicks
 * pass one 500 ms guard and then open buy, photo, review, merchant or promise screens, toggle
 * collection or dial the shop.
 */
package com.peldetra.page;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.adapter.Adapter;
import com.peldetra.app.SystemApplication;
import com.peldetra.entity.GoodsDataInfo;
import com.peldetra.entity.Merchant;
import com.peldetra.entity.Product;
import com.peldetra.entity.ReviewStatistics;
import com.peldetra.entity.Shop;
import com.peldetra.manager.MerchantManager;
import com.peldetra.sys.CacheUtil;
import com.peldetra.utils.CommonUtil;
import com.peldetra.utils.LoginAlertDialogUtil;
import com.peldetra.utils.ToastUtils;
import com.peldetra.view.DialogManager;
import com.peldetra.view.NoScrollListView;
import com.peldetra.view.TipsWebView;
import com.peldetra.view.expandable.ObservableScrollView;
import com.peldetra.view.viewpagerext.VerticalViewPager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.TitleAlphaScrollListener;
import unnamed.HeaderLayoutListener;
import unnamed.LayoutChangeListener;
import unnamed.ProductInfoWebViewClient;
import unnamed.WebViewScrollAnimator;
import unnamed.RecommendProductViewHandler;
import unnamed.ProductInfoCallback;
import unnamed.CollectCallback;
import unnamed.ProductInfoPagerAdapter;
import unnamed.ProductPageChangeListener;

/**
 * Acts as click listener for its buttons and as item listener for both recommendation lists,
 * telling sources apart by comparing view references.
 */
public class ProductInfoActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {

	public ImageView goodsImage;
	TextView goodsNameText;
	TextView goodsTitleText;
	TextView buyPriceText;
	TextView marketPriceText;
	TextView buyButton;
	LinearLayout promiseLayout;
	TextView virtualBuyText;
	TextView reviewCountText;
	TextView albumCountText;
	TextView pensionText;
	Button callButton;
	Button merchantButton;
	LinearLayout photoTextLayout;
	LinearLayout reviewLayout;
	RatingBar ratingBar;
	TextView scoreText;
	NoScrollListView relatedProductList;
	NoScrollListView otherProductList;
	LinearLayout contentLayout;
	Adapter<Product> relatedProductAdapter;
	Adapter<Product> otherProductAdapter;
	public ImageView backButton, collectButton, loadingImage;

	/**
	 * Comes from the intent's Merchant extra and may be null; bindGoodsInfo replaces it when it is
	 * null or its id differs from the product's merchant id.
	 */
	Merchant merchant;
	/**
	 * Zero when the intent carries no id extra; sent with the detail request and appended to
	 * analytics event names.
	 */
	long goodsId; // 商品id

	// 判断来源 判断 是否全局访问商品
	Boolean notFromMerchant;
	Boolean fromSpecialty; // 是否来自特色

	// 加载动画
	public AnimationDrawable loadingAnimation;

	/**
	 * Static, so there is one value for the whole process, shared by every instance of this
	 * screen. Opening a second product screen replaces it; each screen puts its own back in
	 * onResume once its detail has loaded.
	 */
	public static Product product; // 商品详情
	/**
	 * Public and set from outside this class; while it is null the promise and review clicks do
	 * nothing.
	 */
	public GoodsDataInfo goodsData;
	public ReviewStatistics reviewStatistics;

	private Context context;

	private VerticalViewPager pager;
	private LinearLayout merchantLayout;
	private RelativeLayout detailContainer;
	private TipsWebView detailWebView;
	private Shop shop;
	private Button backToTopButton;
	private LinearLayout titleBar;
	private ObservableScrollView scrollView;
	private int scrollOffset;
	private int scrollThreshold;

	private ProductInfoPagerAdapter pagerAdapter;
	private int pageIndex; // 分页
	/**
	 * 0 selects the pink/white collect icons and any other value the green/white set; changed only
	 * through setViewMode.
	 */
	private int viewMode = 0;
	private ImageView shopLogoImage;
	private TextView shopNameText;
	private TextView shopAddressText;
	private TextView stickyTitleText;
	private final String pageName = "ProductInfoActivity";
	private boolean firstLoad = true;
	/**
	 * Static, and starts as true. onResume draws the collect icon from it, setting it to this
	 * screen's own state first (false before the detail response).
	 */
	public static boolean iscollect = true;
	public DialogManager dialogManager = DialogManager.getInstance();

	/**
	 * Filled outside this class; the adapters hold these same list objects, so refreshProductState
	 * only has to notify them.
	 */
	public ArrayList<Product> relatedProducts = new ArrayList<Product>();
	public ArrayList<Product> otherProducts = new ArrayList<Product>();

	public ViewTreeObserver.OnScrollChangedListener scrollChangedListener = new TitleAlphaScrollListener(this);
	
	private boolean loaded = false;
	/**
	 * This screen's own product, captured in refreshProductState; onResume uses it to restore the
	 * static product and iscollect after another product screen replaced them.
	 */
	private Product ownProduct;

	/**
	 * The static accessors from here on take an explicit activity, and each is a plain field read,
	 * field write or forwarding call.
	 */
	public static ObservableScrollView getScrollView(ProductInfoActivity activity) {
		return activity.scrollView;
	}

	public static LinearLayout getTitleBar(ProductInfoActivity activity) {
		return activity.titleBar;
	}

	/**
	 * Backed by pageIndex, the same field the setter below writes.
	 */
	public static int getTitleAlpha(ProductInfoActivity activity) {
		return activity.pageIndex;
	}

	public static void setTitleAlpha(ProductInfoActivity activity, int alpha) {
		activity.pageIndex = alpha;
	}

	public static int getScrollOffset(ProductInfoActivity activity) {
		return activity.scrollOffset;
	}

	public static void setScrollOffset(ProductInfoActivity activity, int offset) {
		activity.scrollOffset = offset;
	}

	public static TipsWebView getDetailWebView(ProductInfoActivity activity) {
		return activity.detailWebView;
	}

	public static RelativeLayout getDetailContainer(ProductInfoActivity activity) {
		return activity.detailContainer;
	}

	public static Button getBackToTopButton(ProductInfoActivity activity) {
		return activity.backToTopButton;
	}

	public static TextView getStickyTitleText(ProductInfoActivity activity) {
		return activity.stickyTitleText;
	}

	public static void setShop(ProductInfoActivity activity, Shop shop) {
		activity.shop = shop;
	}

	/**
	 * Forward to the private bind and refresh steps so code outside the class can trigger them.
	 */
	public static void bindGoodsInfo(ProductInfoActivity activity) {
		activity.bindGoodsInfo();
	}

	public static void refreshProductState(ProductInfoActivity activity) {
		activity.refreshProductState();
	}

	public static int getViewMode(ProductInfoActivity activity) {
		return activity.viewMode;
	}

	public static void setViewMode(ProductInfoActivity activity, int viewMode) {
		activity.viewMode = viewMode;
	}

	public static boolean isLoaded(ProductInfoActivity activity) {
		return activity.loaded;
	}

	/**
	 * Only ever sets the flag to true; nothing in this class resets it.
	 */
	public static void markLoaded(ProductInfoActivity activity) {
		activity.loaded = true;
	}

	/**
	 * Fills the header from the static product and from shop, so shop must already be set whenever
	 * product is non-null; with a null product nothing changes.
	 */
	private void bindGoodsInfo() {
		if (product != null) {
			ImageLoader.getInstance().displayImage(product.getGoodsImages(),
					goodsImage, SystemApplication.displayOptions);
			goodsNameText.setText(product.getGoodsName());
			goodsTitleText.setText(product.getGoodsTitle());
			// Both prices get the ¥ sign and CommonUtil's decimal formatting; onCreate sets the
			// market price view to draw struck through.
			buyPriceText.setText("\u00A5"
					+ CommonUtil.decimalFormat(product.getBuyPrice()));
			marketPriceText.setText("\u00A5"
					+ CommonUtil.decimalFormat(product.getMarketPrice()));
			virtualBuyText.setText(product.getVirtualBuy() + "");
			ratingBar.setRating(product.getScore());
			scoreText.setText(product.getScore() + "");

			// With no pension value the pension line keeps its layout visibility.
			if (product.getBuyPension() != null) {
				pensionText.setText("赠养老金 "
						+ CommonUtil.decimalFormatD(product.getBuyPension())
						+ " 元/件");
				pensionText.setVisibility(View.VISIBLE);
			}
			shopNameText.setText(shop.getName());
			shopAddressText.setText(shop.getAddress());
			// The product's merchant, for checkout, the picture-text page and the merchant page.
			if (merchant == null || merchant.getMerchant_id() != product.getMerchantId()) {
				// Built from shop fields when the intent gave no merchant or one with another id,
				// for example the merchant handed along from a related-product click.
				merchant = new Merchant();
				merchant.setMerchant_id(product.getMerchantId());
				merchant.setMerchant_name(shop.getName());
				merchant.setAddress(shop.getAddress());
				merchant.setMerchant_logo(shop.getLogoImg());
			}
			// The logo loads only for a non-blank URL; otherwise the view keeps what it already
			// showed.
			if (shop.getLogoImg() != null && shop.getLogoImg().trim().length() > 0) {
				ImageLoader.getInstance().displayImage(shop.getLogoImg(),
						shopLogoImage, SystemApplication.displayOptions);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_info);
		context = this;

		// Analytics runs in debug mode with automatic activity duration tracking off, because
		// onResume and onPause report page start and end themselves.
		MobclickAgent.setDebugMode(true);
		MobclickAgent.openActivityDurationTrack(false);

		// 商品的生成主键
		Intent intent = getIntent();
		goodsId = intent.getLongExtra("id", 0);
		// 判断是否为全局访问商品
		notFromMerchant = intent.getBooleanExtra("NotFromMerchant", false);
		fromSpecialty = intent.getBooleanExtra("FromSpecialty", false);
		// May be null; bindGoodsInfo builds one from the shop when needed.
		merchant = (Merchant) intent.getSerializableExtra("Merchant");

		scrollView = (ObservableScrollView) $(R.id.shop_scroll_view);

		goodsImage = (ImageView) $(R.id.goods_image);

		titleBar = (LinearLayout) $(R.id.title_bar);
		// mutate gives this bar its own drawable state, so the zero alpha hides only this
		// background and not other views using the same resource; the bar starts fully
		// transparent.
		titleBar.getBackground().mutate().setAlpha(0);
		titleBar.getViewTreeObserver().addOnGlobalLayoutListener(
				new HeaderLayoutListener(this));

		scrollView.addOnLayoutChangeListener(new LayoutChangeListener(this));
		// 商户logo
		shopLogoImage = (ImageView) $(R.id.shopLogoImage);
		merchantLayout = (LinearLayout) $(R.id.merchant_info_layout);
		merchantLayout.setOnClickListener(this);

		// 电话
		callButton = (Button) $(R.id.btnCall);
		callButton.setOnClickListener(this);

		// 查看商户
		merchantButton = (Button) $(R.id.btnMerchantInfo);
		merchantButton.setOnClickListener(this);
		// 内容
		detailContainer = (RelativeLayout) $(R.id.detail_container);
		detailWebView = (TipsWebView) $(R.id.detail_webview);

		backButton = (ImageView) $(R.id.btnGoodsBack);
		collectButton = (ImageView) $(R.id.btnGoodsCollect);
		goodsNameText = (TextView) $(R.id.txtGoodsNo);
		goodsTitleText = (TextView) $(R.id.txtGoodsTitle);
		stickyTitleText = (TextView) $(R.id.sticky_title_text);
		// 置顶按钮
		backToTopButton = (Button) $(R.id.btnBackToTop);
		// 购买

		buyButton = (TextView) $(R.id.btnBuy);
		// 商品承诺
		promiseLayout = (LinearLayout) $(R.id.btnPromise);
		promiseLayout.setOnClickListener(this);
		virtualBuyText = (TextView) $(R.id.txtVirtualBuy);
		contentLayout = (LinearLayout) $(R.id.content_container);
		ratingBar = (RatingBar) $(R.id.ratingbar);
		scoreText = (TextView) $(R.id.txtMerchantScore);
		reviewLayout = (LinearLayout) $(R.id.layoutReview);

		buyPriceText = (TextView) findViewById(R.id.txtBuyPrice);
		marketPriceText = (TextView) findViewById(R.id.txtMarketPrice);
		marketPriceText.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG);

		// 商户名称
		shopNameText = (TextView) $(R.id.shopNameText);
		// 商户地址
		shopAddressText = (TextView) $(R.id.shopAddressText);

		backButton.setOnClickListener(this);
		collectButton.setOnClickListener(this);
		goodsImage.setOnClickListener(this);
		buyButton.setOnClickListener(this);
		// 图文详情布局
		photoTextLayout = (LinearLayout) $(R.id.layoutPhotoText);
		photoTextLayout.setOnClickListener(this);
		// 评论
		reviewLayout.setOnClickListener(this);
		backToTopButton.setOnClickListener(this);

		/** 初始化加载动画 */
		loadingImage = (ImageView) $(R.id.loading_image);
		loadingImage.setBackgroundResource(R.drawable.loading_progress);
		loadingAnimation = (AnimationDrawable) loadingImage.getBackground();

		/**
		 * 相关推荐商品
		 */
		relatedProductAdapter = new Adapter<Product>(this, relatedProducts,
				R.layout.item_recommend_product, itemHandler);
		/**
		 * 其他推荐
		 */
		otherProductAdapter = new Adapter<Product>(this, otherProducts,
				R.layout.item_recommend_product, otherItemHandler);
		relatedProductList = (NoScrollListView) $(R.id.lv_related_products);
		relatedProductList.setAdapter(relatedProductAdapter);
		relatedProductList.setOnItemClickListener(this);
		otherProductList = (NoScrollListView) $(R.id.lv_other_products);
		otherProductList.setAdapter(otherProductAdapter);
		otherProductList.setOnItemClickListener(this);
		reviewCountText = (TextView) $(R.id.txtReviewCount);
		albumCountText = (TextView) $(R.id.txtAlbumCount);
		pensionText = (TextView) $(R.id.txtMemberPension);
		pagerAdapter = new ProductInfoPagerAdapter(this);
		pager = (VerticalViewPager) $(R.id.pagerview);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(pageChangeListener);

		detailWebView.setWebViewClient(new ProductInfoWebViewClient(this));
		detailWebView.setOnScrollChangeListener(new WebViewScrollAnimator(this));
		// Shows a loading dialog, then requests the detail with the cached user's token, or with
		// CacheUtil.token when no user is cached.
		dialogManager.showLoadingDialog(this);
		MerchantManager.netGetGoodsDetail(
				CacheUtil.userInfo != null ? CacheUtil.userInfo.getToken()
						: CacheUtil.token, String.valueOf(goodsId),
				new ProductInfoCallback(this));
	}

	/**
	 * Field initialisers run at construction, so this listener exists before onCreate attaches it
	 * to the pager.
	 */
	ProductPageChangeListener pageChangeListener = new ProductPageChangeListener(
			this);

	/**
	 * item Handler
	 */
	Adapter.IHandlerView itemHandler = new RecommendProductViewHandler(this);
	/**
	 * The second handler is given otherProducts; the first uses the constructor without a list.
	 */
	Adapter.IHandlerView otherItemHandler = new RecommendProductViewHandler(this, otherProducts);

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Shared 500 ms guard: if the last click was at 1000 ms, a click at 1300 ms (gap 300) is
		// dropped and one at 1600 ms (gap 600) goes through and becomes the new last click time;
		// the time lives in SystemApplication, so clicks on other screens count too.
		if (SystemClock.elapsedRealtime() - SystemApplication.mLastClickTime < 500L) {
			return;
		}
		SystemApplication.mLastClickTime = SystemClock.elapsedRealtime();
		/**
		 * 相关推荐 -------product
		 */
		if (relatedProductList == parent) {
			// Opens another copy of this screen for the tapped product and passes the current
			// merchant; the new screen keeps it only if its id matches that product's merchant.
			Intent intent = new Intent(this, ProductInfoActivity.class);

			intent.putExtra("id", relatedProducts.get(position).getId());
			intent.putExtra("Merchant", merchant);
			this.startActivity(intent);
			/**
			 * 去其他推荐 ----merchant
			 */
		} else if (otherProductList == parent) {
			// Opens the merchant page with only the tapped product's merchant id.
			Intent intent = new Intent(this, MerchantInfoActivity.class);
			intent.putExtra("merchant_id", otherProducts.get(position).getMerchantId());
			this.startActivity(intent);
		}
	}
	
	public void onClick(View v) {
		if (SystemClock.elapsedRealtime() - SystemApplication.mLastClickTime < 500L) {
			return;
		}
		SystemApplication.mLastClickTime = SystemClock.elapsedRealtime();
		// 返回
		if (backButton == v) {
			this.finish();

		}

		else if (collectButton == v) // 收藏状态
		{
			// Counts as logged in only with a cached user whose member id is non-empty; otherwise
			// a login prompt replaces the action.
			if (CacheUtil.userInfo == null
					|| CacheUtil.userInfo.getmId() == null
					|| CacheUtil.userInfo.getmId().length() <= 0) {
				LoginAlertDialogUtil.loginAlertDialog(this);
				return;
			}
			dialogManager.showLoadingDialog(this);
			// Flips the static flag before the request and sends the new value as "true" or
			// "false".
			iscollect = iscollect ? false : true;
			MerchantManager.netSubmitCollect(CacheUtil.userInfo.getToken(),
					"0", product.getId() + "", iscollect + "",
					new CollectCallback(this));
		}

		else if (goodsImage == v) // 商品图片 显示
		{
			Intent intent = new Intent(this, PhotoShowActivity.class);
			intent.putExtra("MerchantImageList", product.getGoodsAlbums());
			intent.putExtra("index", 0);
			this.startActivity(intent);
		}

		else if (buyButton == v) // 购买按钮
		{
			if (CacheUtil.userInfo == null
					|| CacheUtil.userInfo.getmId() == null
					|| CacheUtil.userInfo.getmId().length() <= 0) {
				LoginAlertDialogUtil.loginAlertDialog(this);
				return;
			}
			String cityName = CacheUtil.cityArea.getCity_current_name();
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("城市名", cityName);
			// Four fixed goods ids have their own event names; every other id sends only the two
			// generic events below.
			switch ((int) goodsId) {
			case 33:
				MobclickAgent.onEvent(this, "buy_1", map);
				break;
			case 32:
				MobclickAgent.onEvent(this, "buy_2", map);
				break;
			case 31:
				MobclickAgent.onEvent(this, "buy_3", map);
				break;
			case 39:
				MobclickAgent.onEvent(this, "buy_4", map);
				break;

			}
			MobclickAgent.onEvent(this, "pressBuy_" + goodsId, map);
			MobclickAgent.onEvent(this, "pressBuy", map);
			// Only online goods open checkout; offline goods show a toast and any other mode does
			// nothing.
			if ("online".equals(product.getConsumeMode())) {
				Intent intent = new Intent(this, ProductBuyActivity.class);
				intent.putExtra("Product", product);
				intent.putExtra("Merchant", merchant);
				intent.putExtra("memberPension", product.getBuyPension());
				startActivity(intent);
			} else if ("offline".equals(product.getConsumeMode())) {
				ToastUtils.show(this, "虚拟商品暂未开放！");
			}
		}

		/**
		 * 商品承诺
		 */
		else if (promiseLayout == v) {
			if (goodsData != null) {
				Intent intent = new Intent(this,
						ProductInfoAnyTimeExitActivity.class);
				intent.putExtra("url", goodsData.getPromise_url());
				this.startActivity(intent);
			}
		}
		/**
		 * 打电话
		 */
		else if (callButton == v) {
			if (shop != null) {
				// Telephone is tried first, then mobile; a missing shop or both numbers empty
				// gives the same toast.
				if (shop.getTelephone() != null
						&& shop.getTelephone().length() > 0) {
					CommonUtil.dial(this, shop.getTelephone());
				} else if (shop.getMobile() != null
						&& shop.getMobile().length() > 0) {
					CommonUtil.dial(this, shop.getMobile());
				} else {
					ToastUtils.show(this, "商家还没有填写电话");
				}
			} else {
				ToastUtils.show(this, "商家还没有填写电话");
			}
		}

		/**
		 * 图文详情 的按钮
		 */

		else if (photoTextLayout == v) {
			Intent intent = new Intent(this, ProductInfoPhotoTextActivity.class);
			intent.putExtra("Product", product);
			intent.putExtra("Merchant", merchant);
			intent.putExtra("memberPension", product.getBuyPension());
			this.startActivity(intent);
		}

		/**
		 * 查看评论列表的点击事件
		 */
		else if (reviewLayout == v) {
			Intent intent = new Intent(this, ReviewListActivity.class);
			// Ignored until goodsData and its reviews are loaded.
			if (goodsData != null && goodsData.getReviews() != null && product != null) {
				intent.putExtra("totalcount", goodsData.getReviews().getTotal());
				intent.putExtra("goods_id", String.valueOf(product.getId()));
				this.startActivity(intent);
			}
		}

		/**
		 * 查看商户信息
		 */
		else if (merchantLayout == v || merchantButton == v) {
			toMerchant();
		}

		/**
		 * 置顶效果
		 */
		else if (backToTopButton == v) {
			// Returns the pager to its first page before scrolling the outer view to the top, then
			// hides the sticky title.
			pager.setCurrentItem(0);
			scrollView.scrollTo(0, 0);
			stickyTitleText.setVisibility(View.GONE);
		}
	}

	/**
	 * With notFromMerchant true, opens the merchant page with the merchant object and the
	 * product's merchant id; otherwise it finishes, going back to the screen that started this
	 * one.
	 */
	public void toMerchant() {
		/*
		 * 来源判断 判断是否是全局访问商品 是------true /不是-----false
		 */
		if (notFromMerchant) { // 来自全局访问商品
			Intent intent = new Intent(this, MerchantInfoActivity.class);
			intent.putExtra("Merchant", merchant);
			intent.putExtra("merchant_id", product.getMerchantId());
			this.startActivity(intent);
		} else { // 来自商家访问商品、
			this.finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on first show and on every return: before the detail loads ownProduct is null and
		// the icon shows not collected; afterwards the static product and flag come back from this
		// screen's copy, undoing changes made by a product screen opened on top.
		if (ownProduct != null) {
			product = ownProduct;
			iscollect = product.isCollect();
		} else {
			iscollect = false;
		}

		/*
		 * 收藏状态判断
		 */
		if (iscollect) {
			// 收藏

			if (viewMode == 0) {
				Picasso.with(this).load(R.drawable.ic_collect_pink).fit()
						.into(collectButton);
			} else {
				Picasso.with(this).load(R.drawable.img_btn_collect_green).fit()
						.into(collectButton);
			}

		} else {
			// 未收藏
			if (viewMode == 0) {
				Picasso.with(this).load(R.drawable.ic_collect_white).fit()
						.into(collectButton);
			} else {
				Picasso.with(this).load(R.drawable.img_btn_collect_white).fit()
						.into(collectButton);
			}

		}

		// Page timing, paired with onPageEnd in onPause under the same page name.
		MobclickAgent.onPageStart(pageName);
		// 友盟统计 计算时间
		MobclickAgent.onResume(context);
		String cityName = CacheUtil.cityArea.getCity_current_name();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("城市名", cityName);

		// The same four-id mapping as the buy events, here for entry events.
		switch ((int) goodsId) {
		case 33:
			MobclickAgent.onEvent(this, "activity_1", map);
			break;
		case 32:
			MobclickAgent.onEvent(this, "activity_2", map);
			break;
		case 31:
			MobclickAgent.onEvent(this, "activity_3", map);
			break;
		case 39:
			MobclickAgent.onEvent(this, "activity_4", map);
			break;

		}

		MobclickAgent.onEvent(this, "enterProduct_" + goodsId, map);
		MobclickAgent.onEvent(this, "enterProduct", map);
		// An extra entry event is sent only when the screen was opened with FromSpecialty set.
		if (fromSpecialty) {
			MobclickAgent.onEvent(this, "specialtyEnterProduct_" + goodsId, map);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(context);
		// Only a hint to the runtime to run collection.
		System.gc();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the drawable references held by the image views as the screen is destroyed.
		collectButton.setImageDrawable(null);
		backButton.setImageDrawable(null);
		goodsImage.setImageDrawable(null);

		shopLogoImage.setImageDrawable(null);
		Runtime.getRuntime().gc();
	}

	/**
	 * Runs once detail data is in: takes the collect state from the static product, keeps it in
	 * ownProduct for onResume, then redraws the icon, reviews, stock, album count and both lists;
	 * with no product it hides the content instead.
	 */
	private void refreshProductState() {
		if (product != null) {
			iscollect = product.isCollect();
			ownProduct = product;
			if (product.isCollect()) {

				if (viewMode == 0) {
					Picasso.with(this).load(R.drawable.ic_collect_pink).fit()
							.into(collectButton);
				} else {
					Picasso.with(this).load(R.drawable.img_btn_collect_green)
							.fit().into(collectButton);
				}
			} else {

				if (viewMode == 0) {
					Picasso.with(this).load(R.drawable.ic_collect_white).fit()
							.into(collectButton);
				} else {
					Picasso.with(this).load(R.drawable.img_btn_collect_white)
							.fit().into(collectButton);
				}
			}

			// Count and rating need reviews with rows and a non-zero total: a total of 12 shows
			// "(12)" and goodsData's score, replacing the product score bindGoodsInfo set, while a
			// total of 0 shows "(0)" and rating 0.
			if (goodsData != null && goodsData.getReviews() != null
					&& goodsData.getReviews().getRows() != null
					&& goodsData.getReviews().getTotal() != 0) {
				reviewCountText.setText("(" + goodsData.getReviews().getTotal()
						+ ")");
				ratingBar.setRating(goodsData.getGoodsdata().getScore());
			} else {
				reviewCountText.setText("(0)");
				ratingBar.setRating(0);
			}
			// 库存不足时购买不可点击
			if (product.getStockNumber() > 0) {
				buyButton.setEnabled(true);

			} else {
				buyButton.setEnabled(false);
				buyButton.setText("已经售罄!");
			}
			// The count label is shown only for a non-empty album, so 5 images gives "5 张";
			// otherwise its visibility is left as it was.
			if (product.getGoodsAlbums() != null
					&& (!product.getGoodsAlbums().isEmpty())) {
				albumCountText.setVisibility(View.VISIBLE);
				albumCountText.setText(product.getGoodsAlbums().size() + " 张");
			}

			relatedProductAdapter.notifyDataSetChanged();
			otherProductAdapter.notifyDataSetChanged();
			contentLayout.setVisibility(View.VISIBLE);
		} else {
			contentLayout.setVisibility(View.GONE);
		}

	}

}
