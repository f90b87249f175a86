/*
 * A LinearLayout that inflates customer_type_view into itself and, in onFinishInflate, looks up
 * the pager, the indicator row and the loading views. initData starts the frame animation on the
 * loading image, then asks MerchantManager for business types and passes this view to a
 * CustomerTypeLoadCallback. The public fields and the instance and static accessors give that
 * callback and other code access to the pager, the type groups, the indicators and the loading
 * views. Nothing in this class assigns indicators, and typeGroups is assigned only through the
 * setters.
 */
package com.peldetra.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.peldetra.R;
import com.peldetra.entity.CustomerTypeInfo;
import com.peldetra.manager.MerchantManager;
import com.peldetra.sys.SystemInfo;

import java.util.List;

import unnamed.CustomerTypeLoadCallback;

/**
 * 客户类型相关处理视图
 */
public class CustomerTypeView extends LinearLayout
{
	public List<List<CustomerTypeInfo>> typeGroups;
	private ViewPager viewPager;//分页容器
	public ViewGroup indicatorLayout;//分页索引点
	public ImageView[] indicators;//分页索引点信息

	private RelativeLayout loadingLayout;//数据加载视图容器
	private ImageView loadingImage;//数据加载图片
	private AnimationDrawable loadingAnimation;//数据加载动画

	/**
	 * This is the constructor's context, which the nested adapters use for inflating. The
	 * business-type request in initData uses SystemInfo's context instead.
	 */
	public Context context;

	public CustomerTypeView(Context context)
	{
		super(context);
		initView(context);
	}
	public CustomerTypeView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView(context);
	}
	@SuppressLint("NewApi")
	public CustomerTypeView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initView(context);
	}
	/**
	 * 初始化视图
	 * @param context 所属上下文
	 */
	private void initView(Context context)
	{
		this.context = context;
		// The pager and loading fields are filled only in onFinishInflate, which the framework
		// calls when this view is itself inflated from XML. initData dereferences loadingImage, so
		// it needs that to have happened first.
		LayoutInflater.from(context).inflate(R.layout.customer_type_view, this);
	}
	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();

		// These ids must exist in customer_type_view, or the later calls on these fields throw
		// NullPointerException.
		viewPager = (ViewPager)findViewById(R.id.vp_content);

		indicatorLayout = (LinearLayout)findViewById(R.id.ll_indicator);

		loadingLayout = (RelativeLayout)findViewById(R.id.rl_loading);
		loadingImage = (ImageView)findViewById(R.id.iv_loading);
	}
	/**
	 * 初始化客户分类相关数据
	 */
	public void initData()
	{
		//初始化数据加载动态显示处理
		loadingImage.setImageResource(R.drawable.loading_bg_animation);
		// The cast holds only while loading_bg_animation is an animation-list drawable. The
		// animation keeps running after initData returns, and getLoadingAnimation lets other code
		// stop it.
		loadingAnimation = (AnimationDrawable)loadingImage.getDrawable();
		loadingAnimation.start();

		//请求业务类型数据
		MerchantManager.getBusinessType(SystemInfo.getInstance().getContext(), new CustomerTypeLoadCallback(this));
	}
	//====================数据加载回调处理=====================
	public void setTypeGroups(List<List<CustomerTypeInfo>> _typeGroups){typeGroups = _typeGroups;}
	public List<List<CustomerTypeInfo>> getTypeGroups(){return typeGroups;}

	public ViewPager getViewPager(){return viewPager;}
	public ImageView[] getIndicators(){return indicators;}

	public RelativeLayout getLoadingLayout(){return loadingLayout;}
	public AnimationDrawable getLoadingAnimation(){return loadingAnimation;}

	/**
	 * Static versions of the instance accessors. They take the view as an argument and read or
	 * write the same fields.
	 */
	public static void setTypeGroups(CustomerTypeView view, List<List<CustomerTypeInfo>> typeGroups){view.typeGroups = typeGroups;}
	public static List<List<CustomerTypeInfo>> getTypeGroups(CustomerTypeView view){return view.typeGroups;}
	public static ViewPager getViewPager(CustomerTypeView view){return view.viewPager;}
	public static ImageView[] getIndicators(CustomerTypeView view){return view.indicators;}
	public static RelativeLayout getLoadingLayout(CustomerTypeView view){return view.loadingLayout;}
	public static AnimationDrawable getLoadingAnimation(CustomerTypeView view){return view.loadingAnimation;}
}
