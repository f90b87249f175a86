/*
 * Shows a three-page image walkthrough and makes the start button visible only on the last page.
 * It writes the "isFirstOpen" preference as false as soon as the screen is created. It also runs a
 * database initializer once on a short-lived background HandlerThread.
 */
package com.peldetra.page;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout.LayoutParams;

import com.peldetra.R;
import com.peldetra.utils.PreferencesUtils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import unnamed.GuideClickListener;
import unnamed.GuideDatabaseInitializer;
import unnamed.GuidePagerAdapter;

/**
 * App导航界面 , 第一次启动App显示  <br>
 *  
 */
public class GuideActivity extends BaseActivity implements OnPageChangeListener {
    
    /** 导航期数*/
    private final int initialPage = 1;
    
    /**
     * The order sets the page order, and the array length sets the page count.
     */
    private static final int[] pageImages = { R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3 };
    
    private ArrayList<View> pageViews;
    
    private GuidePagerAdapter pagerAdapter;
    
    private ViewPager viewPager;
    
    private ImageView startButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        
        pageViews = new ArrayList<View>(pageImages.length);
        viewPager = $(R.id.guide_vp_pager);
        // The adapter is given the list while it is still empty. initPages fills the list before
        // setAdapter, so the pager sees all three views when it is attached.
        pagerAdapter = new GuidePagerAdapter(this, pageViews);
        startButton = $(R.id.guide_iv_start_button);
        startButton.setOnClickListener(new GuideClickListener(this));
        initPages();
        //设置第一次打开App后,不再进行导航界面显示
        PreferencesUtils.putBoolean(this,"isFirstOpen",false);
    }
    
    /**
     * 创建导航页面视图和监听器
     */
    private void initPages() {
        // A single LayoutParams object is shared by every page's ImageView.
        LayoutParams ivPramas = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        for (int resId : pageImages) {
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(ivPramas);
            iv.setScaleType(ScaleType.FIT_XY);
            
            // NO_CACHE skips the memory-cache lookup and NO_STORE skips writing the decoded image
            // to the memory cache, so the guide images are loaded fresh each time.
            Picasso.with(this).load(resId).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(iv);

            pageViews.add(iv);
        }
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
        
        // The initializer runs off the main thread so the guide stays responsive while it works.
        HandlerThread thread = new HandlerThread("initAreaDatabse");//建立一个耗时线程
        thread.start();
        Handler threadHandler = new Handler(thread.getLooper());
        threadHandler.post(new GuideDatabaseInitializer(GuideActivity.this));
        // quitSafely still lets the already-posted initializer run before the looper stops, so the
        // thread ends once that job is done.
        thread.quitSafely();

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int pageIndex) {
        // With initialPage fixed at 1, this checks pageIndex == 2, the last page. Swiping back to
        // index 1 hides the button again.
        if (pageIndex == pageImages.length - initialPage) {
            startButton.setVisibility(View.VISIBLE);
        } else {
            startButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {}
}
