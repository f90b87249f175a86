/*
 * Runs the home screen: onCreate wires the header bar, the city picker popup, the merchant list,
 * the banner grid and the promo images, then fills the city label and merchants through
 * refreshCityAndMerchants and builds the banner pager from cached JSON in initBanners. Listener,
 * handler and callback classes from another package work on this activity's private state through
 * the static accessors that take the activity as a parameter. The static timing fields are filled
 * by updateActivityTime, which picks a clock, chooses the activity state and drives the
 * TimeDownView through updateCountdown. A Timer runs a BannerTimerTask every 3 seconds. The
 * city-change receiver and that timer live from onCreate until onDestroy.
 */
package com.peldetra.page;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.R;
import com.peldetra.adapter.Adapter;
import com.peldetra.app.SystemApplication;
import com.peldetra.entity.Banner;
import com.peldetra.entity.LotteryInfo;
import com.peldetra.entity.Merchant;
import com.peldetra.entity.PromotionsInfo;
import com.peldetra.entity.ResultEntity;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.manager.CityInfoManager;
import com.peldetra.manager.MerchantManager;
import com.peldetra.sys.CacheUtil;
import com.peldetra.utils.JsonParser;
import com.peldetra.utils.PopupWindowFactory;
import com.peldetra.utils.PreferencesUtils;
import com.peldetra.utils.RegExpUtil;
import com.peldetra.utils.ToastUtils;
import com.peldetra.view.CityCountyInfoView;
import com.peldetra.view.CustomerTypeView;
import com.peldetra.view.DialogManager;
import com.peldetra.view.HeaderBarView;
import com.peldetra.view.TimeDownView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import unnamed.BannerTimerTask;
import unnamed.CityListClickListener;
import unnamed.PopupDismissTouchListener;
import unnamed.MerchantListClickListener;
import unnamed.MerchantItemViewHandler;
import unnamed.HomeMerchantListCallback;
import unnamed.PromotionsViewHandler;
import unnamed.LotteryViewHandler;
import unnamed.BannerHandler;
import unnamed.HomeDataCallBack;
import unnamed.BannerListTypeToken;
import unnamed.BannerListCallBack;
import unnamed.ScanClickListener;
import unnamed.CityCountyClickListener;
import unnamed.SearchTouchListener;
import unnamed.LocationClickListener;
import unnamed.CitySelectItemClickListener;
import unnamed.BannerAdapter;
import unnamed.BannerPagerAdapter;
import unnamed.BannerPageChangeListener;
import unnamed.CityChangeReceiver;
import unnamed.ActivityItemClickListener;

public class IndexActivity extends BaseActivity implements OnClickListener,
		OnItemClickListener
{
	// 二维码
	public static final int SCAN = 10;
	// 记录用户点击城市请求
	public static final int CHANGECITYREQUESTCODE = 11;

	// 选择城市相应广播
	public static final String BROADCAST_ACTION = "broadcast.showChangeCityTips.corn";

	// 活动时间
	public static long startTime = 0L;
	public static long endTime = 0L;
	public static long serverNowTime = 0L;
	/**
	 * Set to true only when the countdown runs toward the start time; nothing in this class resets
	 * it.
	 */
	public static Boolean startEndCountDown = false;
	/**
	 * Set by updateActivityTime: 0 before the start time, 1 between start and end, 2 after the
	 * end.
	 */
	public static int activityState = 0;

	/**
	 * Static so the static updateActivityTime can recolor it; each onCreate reassigns it.
	 */
	public static TextView tv_activityOneTime;

	// 计时器
	private int dayCount;
	private int hourCount;
	private int minuteCount;
	private int secondCount;

	private PopupWindowFactory popupFactory;
	private final String pageName = "IndexActivity";
	private Context context;

	private TextView tvCityName, tvTitle;
	private ImageView ivSubjectExpand;

	private ListView merchantListView;
	private ArrayList<PromotionsInfo> promotions = new ArrayList<PromotionsInfo>();
	private Adapter promotionAdapter = null;
	private ArrayList<LotteryInfo> lotteries = new ArrayList<LotteryInfo>();
	private Adapter lotteryAdapter = null;

	private ArrayList<Merchant> merchants = new ArrayList<Merchant>();

	private Adapter merchantAdapter = null;
	private LinearLayout layoutEmpty;

	private CustomerTypeView customerTypeView;
	private ImageView ivCategory1, ivCategory2, ivCategory3, ivCategory4;
	private LinearLayout layoutNotice, layoutActivity, layoutCountDown;
	private ImageView ivWebLink;

	/**
	 * Starts at 0 and becomes 1 after a city change result or setNeedRefreshFlag; nothing here
	 * sets it back to 0.
	 */
	private int needRefreshFlag = 0;

	private GridView gridView;
	public CityInfoManager cityInfoManager;
	public DialogManager dialogManager;
	private BannerAdapter gridAdapter;
	public List<Banner> banners = new ArrayList<Banner>();
	private TimeDownView timeDownView;
	/**
	 * Replaced by updateActivityTime to match the activity state and read by other classes through
	 * getCountdownLabel.
	 */
	private String countdownLabel = "距离结束";

	private BroadcastReceiver changeCityReceiver;
	private ImageView ivSpecialty, ivPromo1, ivPromo2, ivPromo3;
	public List<Banner> specialBanners = new ArrayList<Banner>();

	/**
	 * Sent as the "url" extra when iv_web_link is tapped; set only through setUrlLink, so it is
	 * null before that.
	 */
	private String urlLink;

	/**
	 * Its task runs on the Timer's own thread, and onDestroy cancels it so no task runs after the
	 * activity is gone.
	 */
	Timer refreshTimer = new Timer();

	private List<ImageView> bannerImageViews;

	private ArrayList<Banner> bannerList = new ArrayList<Banner>();

	/**
	 * Holds one indicator view per banner, in the same order as bannerList, and is rebuilt by
	 * initBanners.
	 */
	private List<View> dotViews = new ArrayList<View>();

	/**
	 * Index of the dot that initBanners draws in the selected style; other classes move it through
	 * setCurrentBannerIndex.
	 */
	private int currentBannerIndex = 0;
	private TextView tvBannerTitle;
	private ViewPager bannerPager;
	private LinearLayout layoutBannerEmpty, layoutBannerContainer;
	private LinearLayout layoutDots;
	private BannerPagerAdapter bannerPagerAdapter;
	private ResultEntity<List<Banner>> bannerResult;
	/**
	 * Shared by all instances and handed out by getDisplayOptions: rounded corners with radius 60,
	 * memory and disk cache, and RGB_565, which stores 2 bytes per pixel where ARGB_8888 stores 4.
	 */
	private static DisplayImageOptions roundImageOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.default_icon_goods)
			.showImageForEmptyUri(R.drawable.default_icon_goods)
			.showImageOnFail(R.drawable.round_fail_home).cacheInMemory(true)
			.cacheOnDisk(true).considerExifParams(true)
			.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.displayer(new RoundedBitmapDisplayer(60)).build();

	/**
	 * Built with this activity at construction and handed to other classes through getHandler.
	 */
	private Handler handler = new BannerHandler(this);

	boolean firstLoad = true;
	public boolean firstShow = true;
	public boolean active = true;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The layout must be set before any findViewById. The receiver registered below is paired
		// with the unregister in onDestroy. refreshCityAndMerchants needs tvCityName and
		// customerTypeView to be assigned first, and initBanners needs the banner views inside the
		// layout.
		super.onCreate(savedInstanceState);
		System.out.println("IndexActivity开始时间---"
				+ System.currentTimeMillis());
		setContentView(R.layout.activity_index);

		context = this;
		MobclickAgent.setDebugMode(true);
		MobclickAgent.openActivityDurationTrack(false);

		cityInfoManager = new CityInfoManager();
		popupFactory = new PopupWindowFactory();
		dialogManager = DialogManager.getInstance();

		// The receiver gets this activity so it can act on it when the change-city broadcast
		// arrives.
		changeCityReceiver = new CityChangeReceiver(this);
		this.registerReceiver(changeCityReceiver, new IntentFilter(
				BROADCAST_ACTION));

		HeaderBarView header_bar = (HeaderBarView) findViewById(R.id.header_bar);
		header_bar.showMapInfoStyle();
		tvCityName = header_bar.getTv_cityname();
		header_bar.getIv_scan().setOnClickListener(new ScanClickListener(this));
		ivSubjectExpand = header_bar.getIv_subject_expand();

		// This single picker view is shared by the header city click listener and by the three
		// listeners attached to it below.
		final CityCountyInfoView cityCountyView = new CityCountyInfoView(this);

		header_bar.getLl_city().setOnClickListener(
				new CityCountyClickListener(this, cityCountyView));

		header_bar.getEt_search().setOnTouchListener(
				new SearchTouchListener(this));

		header_bar.setRightButtonListener(new LocationClickListener(this));

		cityCountyView.setOnItemClickListener(new CitySelectItemClickListener(
				this));
		cityCountyView
				.setOnChangeCityClickListener(new CityListClickListener(this));
		cityCountyView.setOnTouchListener(new PopupDismissTouchListener(this));

		merchantListView = (ListView) findViewById(R.id.lv_merchants);
		this.getLayoutInflater();
		LayoutInflater lif = LayoutInflater.from(this);
		View footer = lif.inflate(R.layout.listview_footer, null);
		// Footer taps go to MerchantListClickListener, not to onItemClick.
		footer.setOnClickListener(new MerchantListClickListener(this));

		merchantAdapter = new Adapter<Merchant>(this, merchants,
				R.layout.listview_merchant_item, new MerchantItemViewHandler(
						this));

		// The footer is added before setAdapter because ListView requires that order on platform
		// versions before API 19.
		merchantListView.addFooterView(footer);

		merchantListView.setAdapter(merchantAdapter);
		// Row taps come back to onItemClick, which only handles the lv_merchants id.
		merchantListView.setOnItemClickListener(this);

		layoutEmpty = (LinearLayout) $(R.id.layout_merchant_empty);

		tvTitle = (TextView) findViewById(R.id.tv_title);
		customerTypeView = (CustomerTypeView) findViewById(R.id.customer_type);

		ivCategory1 = (ImageView) findViewById(R.id.iv_m_category1);
		ivCategory2 = (ImageView) findViewById(R.id.iv_m_category2);
		ivCategory3 = (ImageView) findViewById(R.id.iv_m_category3);
		ivCategory4 = (ImageView) findViewById(R.id.iv_m_category4);
		this.layoutActivity = (LinearLayout) $(R.id.layout_activity);
		this.layoutCountDown = (LinearLayout) $(R.id.layout_count_down);

		this.layoutNotice = (LinearLayout) $(R.id.layout_notice);
		timeDownView = (TimeDownView) $(R.id.tv_time_down);

		tv_activityOneTime = (TextView) $(R.id.tv_activity_oneTime);

		gridView = (GridView) $(R.id.gv_banners);
		gridAdapter = new BannerAdapter(this, banners);
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(new ActivityItemClickListener(this));

		ivSpecialty = (ImageView) $(R.id.iv_specialty);
		ivPromo1 = (ImageView) $(R.id.iv_promo1);
		ivPromo2 = (ImageView) $(R.id.iv_promo2);
		ivPromo3 = (ImageView) $(R.id.iv_promo3);

		// These four images and iv_web_link all land in the switch in onClick.
		ivSpecialty.setOnClickListener(this);
		ivPromo1.setOnClickListener(this);
		ivPromo2.setOnClickListener(this);
		ivPromo3.setOnClickListener(this);

		ivWebLink = (ImageView) $(R.id.iv_web_link);
		ivWebLink.setOnClickListener(this);

		// Runs after every view field is assigned. The Timer waits 3000 ms and then repeats every
		// 3000 ms.
		refreshCityAndMerchants();
		initBanners();
		refreshTimer.schedule(new BannerTimerTask(this), 3000, 3000);
	}

	@Override
	public void onClick(View v)
	{
		// Debounce shared with onItemClick through SystemApplication.mLastClickTime. For example,
		// a tap at 1000 ms after a tap at 700 ms is 300 ms apart and is dropped without updating
		// the stamp, so a tap at 1250 ms (550 ms after the stamp) is accepted.
		long currentTime = SystemClock.elapsedRealtime();
		if (currentTime - SystemApplication.mLastClickTime < 500)
		{
			return;
		}
		else
		{
			SystemApplication.mLastClickTime = SystemClock.elapsedRealtime();
		}
		switch (v.getId())
		{
		case R.id.iv_specialty:
			// 特产专区
			startActivity(new Intent(this, SpecialtyZoneActivity.class));
			break;
		case R.id.iv_promo1:
			// Promo images use specialBanners entries 1 to 3, so the list needs at least position
			// + 1 entries for each tap.
			openBannerLink(specialBanners, 1);
			break;
		case R.id.iv_promo2:
			openBannerLink(specialBanners, 2);
			break;
		case R.id.iv_promo3:
			openBannerLink(specialBanners, 3);
			break;
		case R.id.iv_web_link:
			// urlLink is passed as it stands, including null if setUrlLink was never called.
			Intent webIntent = new Intent(this, WebViewActivity.class);
			webIntent.putExtra("url", urlLink);
			startActivity(webIntent);
			break;
		}
	}

	/***
	 * 初始化banner信息
	 */
	private void initBanners()
	{
		layoutDots = (LinearLayout) this.findViewById(R.id.layout_dots);
		layoutBannerContainer = (LinearLayout) this
				.findViewById(R.id.layout_banner_dots_container);
		tvBannerTitle = (TextView) this.findViewById(R.id.tv_banner_title);
		bannerPager = (ViewPager) this.findViewById(R.id.pages_banners);
		layoutBannerEmpty = (LinearLayout) this
				.findViewById(R.id.layout_banners_empty);

		// If the stored flag is true, a network fetch starts with BannerListCallBack. Its result
		// arrives later through that callback, while this method goes on with the cached data.
		Boolean banneris_update_banner = PreferencesUtils.getBoolean(this,
				"is_update_banner", false);
		if (banneris_update_banner)
		{
			MerchantManager.netGetBanner(this, new BannerListCallBack(this));
		}
		// 获取banner数据
		String bannerData = PreferencesUtils.getString(this, "banner_data", "{}");
		CacheUtil.bannerJsons = bannerData;

		// The token supplies the full generic type, so JsonParser can build a
		// ResultEntity<List<Banner>>. The cast that follows is unchecked.
		Type type = new BannerListTypeToken(this).getType();
		bannerResult = (ResultEntity<List<Banner>>) JsonParser.json2Object(
				CacheUtil.bannerJsons, type);

		// In the empty case bannerList is left as it is, which after onCreate is empty, so the
		// loops below build no images or dots.
		if (bannerResult == null || bannerResult.getData() == null
				|| bannerResult.getData().size() <= 0)
		{
			this.layoutBannerContainer.setVisibility(View.GONE);
			this.layoutBannerEmpty.setVisibility(View.VISIBLE);
		}
		else
		{
			// Copies the parsed banners into the field list that getBanners hands to other
			// classes.
			bannerList.clear();
			for (Banner banner1 : bannerResult.getData())
			{
				bannerList.add(banner1);
			}
			this.layoutBannerEmpty.setVisibility(View.GONE);
			this.layoutBannerContainer.setVisibility(View.VISIBLE);
		}

		// One ImageView per banner, in list order. ImageLoader fills each one asynchronously with
		// the app-wide options, and FIT_XY stretches the image to the view.
		bannerImageViews = new ArrayList<ImageView>();
		for (Banner banner : bannerList)
		{
			ImageView iv = new ImageView(this);
			ImageLoader.getInstance().displayImage(banner.getImg_url(), iv,
					SystemApplication.displayOptions);
			iv.setScaleType(ScaleType.FIT_XY);
			bannerImageViews.add(iv);
		}

		// Clearing both the list and the layout first keeps repeated calls from stacking extra
		// dots.
		dotViews.clear();
		layoutDots.removeAllViews();
		for (int i = 0; i < bannerList.size(); i++)
		{
			View view = new View(this);
			LinearLayout.LayoutParams params;
			// Sizes are in pixels, with 3 px on each side. For example, three banners with index 0
			// selected take 15 + 10 + 10 + 18 = 53 px.
			if (i == currentBannerIndex)
			{
				view.setBackgroundResource(R.drawable.ad_banner_dot_select);
				params = new LinearLayout.LayoutParams(15, 15);
			}
			else
			{
				view.setBackgroundResource(R.drawable.ad_banner_dot_normal);
				params = new LinearLayout.LayoutParams(10, 10);
			}

			params.setMargins(3, 0, 3, 0);
			view.setLayoutParams(params);
			layoutDots.addView(view);
			dotViews.add(view);
		}

		// bannerList is a field set at construction, so it is never null here; the size check
		// alone picks the first title or an empty title.
		if (bannerList != null && bannerList.size() > 0)
		{
			tvBannerTitle.setText(bannerList.get(0).getTitle());
		}
		else
		{
			tvBannerTitle.setText("");
		}
		// The pager adapter is built only after bannerImageViews and dotViews are filled.
		bannerPagerAdapter = new BannerPagerAdapter(this);

		bannerPager.setAdapter(bannerPagerAdapter);
		bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));
	}

	/**
	 * 重新请求当前城市商家
	 */
	public final void refreshCityAndMerchants()
	{
		// The label is the city name plus "--" and the area name cut to 4 characters, and the area
		// part is added only when the area code is non-empty. For example, area name "ABCDEF" with
		// a code gives "City--ABCD", while an empty code gives "City" alone.
		String curCityName = "";

		String area_current_name = CacheUtil.cityArea.getArea_current_name();
		String area_current_code = CacheUtil.cityArea.getArea_current_code();
		if (!TextUtils.isEmpty(area_current_code)
				&& area_current_name.length() > 4)
		{
			area_current_name = area_current_name.substring(0, 4);
		}

		curCityName = TextUtils.isEmpty(area_current_code) ? "" : "--"
				+ area_current_name;
		tvCityName.setText(String.format("%s%s",
				CacheUtil.cityArea.getCity_current_name(), curCityName));
		customerTypeView.initData();

		// The activity data request starts before the location check, so it is sent even when the
		// merchant request below is skipped.
		MerchantManager.getActivity(new HomeDataCallBack(this));

		if (CacheUtil.locationInfo == null)
		{
			ToastUtils.show(IndexActivity.this, "位置获取失败，无法操作");
		}
		else
		{
			// Coordinates go in as strings along with the current city and area codes. The result
			// arrives in merchantCallback, which was created with this activity during
			// construction, before onCreate.
			MerchantManager.netGetMerchantList(
					CacheUtil.locationInfo.getLongitude() + "",
					CacheUtil.locationInfo.getLatitude() + "", "", "distance",
					"1", "", CacheUtil.cityArea.getCity_current_code(),
					CacheUtil.cityArea.getArea_current_code(), merchantCallback);

		}
	}

	/**
	 * Each of these static accessors returns or sets one field of the instance it is given, so the
	 * helper classes can reach private state; lists come back as the live field, so a caller's
	 * changes show up here.
	 */
	public static BannerAdapter getGridAdapter(IndexActivity indexActivity)
	{
		return indexActivity.gridAdapter;
	}

	public static TextView getBannerTitleView(IndexActivity indexActivity)
	{
		return indexActivity.tvBannerTitle;
	}

	public static LinearLayout getLayoutBannerContainer(
			IndexActivity indexActivity)
	{
		return indexActivity.layoutBannerContainer;
	}

	public static BannerPagerAdapter getBannerPagerAdapter(
			IndexActivity indexActivity)
	{
		return indexActivity.bannerPagerAdapter;
	}

	public static LinearLayout getLayoutDots(IndexActivity indexActivity)
	{
		return indexActivity.layoutDots;
	}

	public static ArrayList getBanners(IndexActivity indexActivity)
	{
		return indexActivity.bannerList;
	}

	public static List getDotViews(IndexActivity indexActivity)
	{
		return indexActivity.dotViews;
	}

	public static Handler getHandler(IndexActivity indexActivity)
	{
		return indexActivity.handler;
	}

	public static DisplayImageOptions getDisplayOptions()
	{
		return roundImageOptions;
	}

	public static ViewPager getBannerPager(IndexActivity indexActivity)
	{
		return indexActivity.bannerPager;
	}

	public static void openBannerLinkFor(IndexActivity indexActivity,
			List data2, int i)
	{
		indexActivity.openBannerLink(data2, i);
	}

	public static List getBannerImageViews(IndexActivity indexActivity)
	{
		return indexActivity.bannerImageViews;
	}

	/**
	 * Assigns the link that the iv_web_link tap will open and returns the new value.
	 */
	public static String setUrlLink(IndexActivity indexActivity, String url)
	{
		return indexActivity.urlLink = url;
	}

	public static LinearLayout getLayoutNotice(IndexActivity indexActivity)
	{
		return indexActivity.layoutNotice;
	}

	public static ImageView getIvWebLink(IndexActivity indexActivity)
	{
		return indexActivity.ivWebLink;
	}

	/*
	 * 处理扫描结果
	 * @see com.peldetra.page.BaseActivity#onActivityResult(int, int,
	 * android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {	
		// Only RESULT_OK is acted on. The inner breaks leave only the inner switch, and control
		// then falls into the outer default, which does nothing.
		switch (resultCode)
		{
		case RESULT_OK:
			switch (requestCode)
			{
			case SCAN:
				// The extras are checked, but data itself must be non-null, or getExtras throws.
				if(data.getExtras() != null){
					String result = data.getStringExtra("result");
					if (RegExpUtil.isProductNumber(result))
					{
						// The id is the text after the first "id=" and up to the next "&". For
						// example, "...?id=123&x=1" gives "123", which Long.valueOf turns into
						// 123.
						String productId = result.split("id=")[1];
						if(productId.contains("&")){
							productId = productId.substring(0, productId.indexOf("&"));
						}
						Intent intent = new Intent(this, ProductInfoActivity.class);
						intent.putExtra("id", Long.valueOf(productId));
						intent.putExtra("NotFromMerchant", true);
						startActivity(intent);
					}
					else
					{
						// A centered long toast for any result that RegExpUtil does not accept as
						// a product code.
						Toast toast = Toast.makeText(this, "不是正确的商品二维码",
								Toast.LENGTH_LONG);
						toast.setGravity(Gravity.CENTER, 0, 0);

						toast.show();
					}
				}
				break;
			case CHANGECITYREQUESTCODE:
				// 接收点击城市返回的请求码 刷新界面显示
				needRefreshFlag = 1;
				refreshCityAndMerchants();
				break;
			default:
				break;
			}
		default:
			break;
		}
	}

	/**
	 * As an instance initializer, this runs during construction, so it exists before onCreate
	 * calls refreshCityAndMerchants.
	 */
	AsyncTaskCallBack<ResultEntity<List<Merchant>>> merchantCallback = new HomeMerchantListCallback(
			this);

	@SuppressWarnings("rawtypes")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		// Same 500 ms debounce and shared timestamp as onClick, so a row tap right after a button
		// tap is dropped.
		long currentTime = SystemClock.elapsedRealtime();
		if (currentTime - SystemApplication.mLastClickTime < 500)
		{
			return;
		}
		else
		{
			SystemApplication.mLastClickTime = SystemClock.elapsedRealtime();
		}
		int parentId = parent.getId();
		// The item comes from the adapter the ListView reports, which also counts the footer. A
		// null item opens nothing.
		Object data = parent.getAdapter().getItem(position);
		Merchant merchant = null;
		switch (parentId)
		{
		case R.id.lv_merchants: // 热门商家
			merchant = (Merchant) data;
			if (merchant != null)
			{
				Intent intent = new Intent(IndexActivity.this,
						MerchantInfoActivity.class);
				// putExtra with an object compiles only for Serializable or Parcelable types, so
				// Merchant is one of them.
				intent.putExtra("Merchant", merchant);
				startActivity(intent);
			}
			break;
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Cancelling stops all later BannerTimerTask runs. Unregistering pairs with the
		// registration in onCreate; unregisterReceiver throws IllegalArgumentException for a
		// receiver that is not registered.
		refreshTimer.cancel();
		this.unregisterReceiver(changeCityReceiver);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Automatic activity tracking was turned off in onCreate, so the page is reported by name
		// here and ended in onPause.
		MobclickAgent.onPageStart(pageName);
		MobclickAgent.onResume(context);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd(pageName);
		MobclickAgent.onPause(context);
	}

	private void openBannerLink(List<Banner> banners, int position)
	{
		// The title match is tested before link_type, so such a banner always opens its link_url
		// in WebViewActivity. After that, type 1 opens the product by good_id, types 2 and 0 pass
		// the whole banner to NetWebActivity, and any other type shows a toast.
		if ("一元抢宝".equals(banners.get(position).getTitle()))
		{
			Intent intent = new Intent(IndexActivity.this,
					WebViewActivity.class);
			intent.putExtra("url", banners.get(position).getLink_url());
			startActivity(intent);
		}
		else if (banners.get(position).getLink_type() == 1)
		{ // 点击进入商品详情
			Intent intent = new Intent(IndexActivity.this,
					ProductInfoActivity.class);
			intent.putExtra("id", Long.valueOf(banners.get(position)
					.getGood_id()));
			intent.putExtra("NotFromMerchant", true);
			startActivity(intent);
		}
		else if (banners.get(position).getLink_type() == 2)
		{
			Intent intent = new Intent(IndexActivity.this, NetWebActivity.class);
			intent.putExtra("banner", banners.get(position));
			startActivity(intent);
		}
		else if (banners.get(position).getLink_type() == 0)
		{
			Intent intent = new Intent(IndexActivity.this, NetWebActivity.class);
			intent.putExtra("banner", banners.get(position));
			startActivity(intent);
		}
		else
		{
			ToastUtils.show(IndexActivity.this, "该商品类型不明！");
		}
	}

	private void updateCountdown(long time)
	{
		// Splits a span of milliseconds into day, hour, minute and second. Each nested branch
		// gives the same value as plain division and remainder, and leftover milliseconds are
		// dropped. For example, 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second. The
		// constants fit in int, and time is long, so the arithmetic is done in long.
		if (time / (1 * 24 * 60 * 60 * 1000) >= 1)
		{
			dayCount = (int) (time / (1 * 24 * 60 * 60 * 1000));

			if (time % (1 * 24 * 60 * 60 * 1000) / (60 * 60 * 1000) >= 1)
			{
				hourCount = (int) (time % (1 * 24 * 60 * 60 * 1000)
						/ (60 * 60 * 1000));

				if (time % (1 * 24 * 60 * 60 * 1000) % (60 * 60 * 1000)
						/ (60 * 1000) >= 1)
				{
					minuteCount = (int) (time % (1 * 24 * 60 * 60 * 1000)
							% (60 * 60 * 1000) / (60 * 1000));
				}
				else
				{
					minuteCount = 0;
				}

				secondCount = (int) (time % (1 * 24 * 60 * 60 * 1000)
						% (60 * 60 * 1000) % (60 * 1000) / 1000);
			}
			else
			{
				hourCount = 0;

				if (time % (1 * 24 * 60 * 60 * 1000) % (60 * 60 * 1000)
						/ (60 * 1000) >= 1)
				{
					minuteCount = (int) (time % (1 * 24 * 60 * 60 * 1000)
							% (60 * 60 * 1000) / (60 * 1000));
				}
				else
				{
					minuteCount = 0;
				}

				secondCount = (int) (time % (1 * 24 * 60 * 60 * 1000)
						% (60 * 60 * 1000) % (60 * 1000) / 1000);
			}
		}
		else
		{
			dayCount = 0;

			if (time % (1 * 24 * 60 * 60 * 1000) / (60 * 60 * 1000) >= 1)
			{
				hourCount = (int) (time % (1 * 24 * 60 * 60 * 1000)
						/ (60 * 60 * 1000));

				if (time % (1 * 24 * 60 * 60 * 1000) % (60 * 60 * 1000)
						/ (60 * 1000) >= 1)
				{
					minuteCount = (int) (time % (1 * 24 * 60 * 60 * 1000)
							% (60 * 60 * 1000) / (60 * 1000));
				}
				else
				{
					minuteCount = 0;
				}

				secondCount = (int) (time % (1 * 24 * 60 * 60 * 1000)
						% (60 * 60 * 1000) % (60 * 1000) / 1000);
			}
			else
			{
				hourCount = 0;

				if (time % (1 * 24 * 60 * 60 * 1000) % (60 * 60 * 1000)
						/ (60 * 1000) >= 1)
				{
					minuteCount = (int) (time % (1 * 24 * 60 * 60 * 1000)
							% (60 * 60 * 1000) / (60 * 1000));
				}
				else
				{
					minuteCount = 0;
				}

				secondCount = (int) (time % (1 * 24 * 60 * 60 * 1000)
						% (60 * 60 * 1000) % (60 * 1000) / 1000);
			}
		}
		// The array order is day, hour, minute, second. run is called only when the view is not
		// running yet, so later calls only replace the times.
		int[] endIntervarl = new int[] { dayCount, hourCount, minuteCount,
				secondCount };

		timeDownView.setTimes(endIntervarl);
		if (!timeDownView.isRun())
		{
			timeDownView.run();
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		// Every key-up is reported as not handled, and the base class is not called.
		return false;
	}

	/**
	 * 添加活动时间
	 * 
	 * @param indexActivity
	 * @param data
	 */
	public static void updateActivityTime(IndexActivity indexActivity,
                                          List data)
	{
		// All times use the pattern "yyyy-MM-dd HH:mm:ss" in the default time zone, and they come
		// from the first element of data, so data must be non-empty. A null field keeps the
		// earlier static value.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		try
		{
			if (((Banner) data.get(0)).getStart_time() != null)
			{
				startTime = sdf.parse(((Banner) data.get(0)).getStart_time())
						.getTime();
			}
			if (((Banner) data.get(0)).getEnd_time() != null)
			{
				endTime = sdf.parse(((Banner) data.get(0)).getEnd_time())
						.getTime();
			}
			if (((Banner) data.get(0)).getNowTime() != null)
			{
				serverNowTime = sdf
						.parse(((Banner) data.get(0)).getNowTime()).getTime();

			}
		}
		catch (ParseException e)
		{
			// One try covers all three parses, so a bad start time also skips the end time and the
			// server time.
			e.printStackTrace();
		}
		long currentTime = System.currentTimeMillis();

		// 判断本地时间与服务器时间
		if (currentTime <= serverNowTime
				|| currentTime - serverNowTime >= 10 * 1000)
		{
			currentTime = serverNowTime;
		}
		// With startTime and endTime in place, each currentTime lands in one branch. When
		// currentTime equals endTime, the middle branch runs and counts down 0 ms.
		if (currentTime < startTime)
		{
			long time = startTime - currentTime;
			indexActivity.countdownLabel = "距离开始";
			startEndCountDown = true;
			indexActivity.updateCountdown(time);
			activityState = 0;
		}
		else if (currentTime >= startTime && currentTime <= endTime)
		{
			long time = endTime - currentTime;
			indexActivity.countdownLabel = "距离结束";
			indexActivity.updateCountdown(time);
			activityState = 1;
		}
		else if (currentTime >= endTime)
		{
			// The ended state starts no countdown; it hides the time row and recolors the shared
			// static text view.
			indexActivity.countdownLabel = "活动结束，下次再来";
			tv_activityOneTime.setTextColor(indexActivity.getResources()
					.getColor(R.color.stops));
			indexActivity.timeDownView.getLL_Time().setVisibility(View.GONE);
			activityState = 2;
		}
	}

	public static GridView getGridView(IndexActivity indexActivity)
	{
		return indexActivity.gridView;
	}

	public static int getCurrentBannerIndex(IndexActivity indexActivity)
	{
		return indexActivity.currentBannerIndex;
	}

	/**
	 * Stores the new selected index and returns it.
	 */
	public static int setCurrentBannerIndex(IndexActivity indexActivity,
			int selectIndex)
	{
		indexActivity.currentBannerIndex = selectIndex;
		return indexActivity.currentBannerIndex;
	}

	public static String getCountdownLabel(IndexActivity indexActivity)
	{
		return indexActivity.countdownLabel;
	}

	public static LinearLayout getLayoutActivity(IndexActivity indexActivity)
	{
		return indexActivity.layoutActivity;
	}

	public static CityInfoManager getCityInfoManager(IndexActivity indexActivity)
	{
		return indexActivity.cityInfoManager;
	}

	public static ArrayList getLotteries(IndexActivity indexActivity)
	{
		return indexActivity.lotteries;
	}

	public static ArrayList getPromotions(IndexActivity indexActivity)
	{
		return indexActivity.promotions;
	}

	public static Adapter getMerchantAdapter(IndexActivity indexActivity)
	{
		return indexActivity.merchantAdapter;
	}

	public static TextView getTvTitle(IndexActivity indexActivity)
	{
		return indexActivity.tvTitle;
	}

	public static ListView getMerchantListView(IndexActivity indexActivity)
	{
		return indexActivity.merchantListView;
	}

	public static LinearLayout getEmptyLayout(IndexActivity indexActivity)
	{
		return indexActivity.layoutEmpty;
	}

	public static int getNeedRefreshFlag(IndexActivity indexActivity)
	{
		return indexActivity.needRefreshFlag;
	}

	public static ImageView getIvSubjectExpand(IndexActivity indexActivity)
	{
		return indexActivity.ivSubjectExpand;
	}

	public static ArrayList getMerchants(IndexActivity indexActivity)
	{
		return indexActivity.merchants;
	}

	/**
	 * Always sets the flag to 1, whatever its current value, and returns it.
	 */
	public static int setNeedRefreshFlag(IndexActivity indexActivity)
	{
		indexActivity.needRefreshFlag = 1;
		return indexActivity.needRefreshFlag;
	}

	public static PopupWindowFactory getPopupFactory(IndexActivity indexActivity)
	{
		return indexActivity.popupFactory;
	}

	public static LinearLayout getCountDownLayout(IndexActivity indexActivity)
	{
		return indexActivity.layoutCountDown;
	}

	public static LinearLayout getLayoutBannerEmpty(IndexActivity indexActivity)
	{
		return indexActivity.layoutBannerEmpty;
	}

	public static ImageView getIvSpecialty(IndexActivity indexActivity)
	{
		return indexActivity.ivSpecialty;
	}

	public static ImageView getIvPromo1(IndexActivity indexActivity)
	{
		return indexActivity.ivPromo1;
	}

	public static ImageView getIvPromo2(IndexActivity indexActivity)
	{
		return indexActivity.ivPromo2;
	}

	public static ImageView getIvPromo3(IndexActivity indexActivity)
	{
		return indexActivity.ivPromo3;
	}

	/**
	 * Both view handlers are built with this activity during construction.
	 */
	Adapter.IHandlerView promotionHandlerView = new PromotionsViewHandler(this);

	Adapter.IHandlerView lotteryHandlerView = new LotteryViewHandler(this);

}
