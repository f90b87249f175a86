/*
 * Full-screen pager over a list of album images. The list and the start index come from the
 * intent. onCreate builds one page view per image with createView, then gives the list to the
 * pager adapter and moves to the start index; the back button finishes the activity.
 */
package com.peldetra.page;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.app.SystemApplication;
import com.peldetra.entity.GoodsAlbums;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class PhotoShowActivity
        extends BaseActivity implements View.OnClickListener {
    ViewPager viewPager;
    ImageView backButton;
    public ArrayList<GoodsAlbums> images = new ArrayList<GoodsAlbums>();
    public int index;
    private ArrayList<View> pageViews = new ArrayList<View>();
    PhotoShowActivity$MyPagerAdapter pagerAdapter = null;
    int lastPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_produce_photo_show);
        Intent intent = this.getIntent();
        // When the extra is missing, images becomes null, and the loop below then builds no pages.
        this.images = (ArrayList<GoodsAlbums>)intent.getSerializableExtra("MerchantImageList");
        this.index = intent.getIntExtra("index", 0);
        this.backButton = (ImageView)this.$(R.id.btn_back);
        this.viewPager = (ViewPager)this.$(R.id.main_one_viewpager);
        this.backButton.setOnClickListener(this);
        int i = 0;
        // Adds one view per image. Once every image has one, or when images is null, it sets up
        // the adapter and returns.
        do {
            if (this.images == null || i >= this.images.size()) {
                this.pagerAdapter = new PhotoShowActivity$MyPagerAdapter(this, this.pageViews);
                this.viewPager.setAdapter(this.pagerAdapter);
                this.viewPager.setCurrentItem(this.index);
                return;
            }
            this.pageViews.add(this.createView());
            ++i;
        } while (true);
    }

    public View createView() {
        // The next index is taken from how many pages exist so far, so the calls must run in order
        // and each one appends its own view.
        int curIndex = this.pageViews.size();
        View view = null;
        if (this.images != null && this.images.size() > curIndex) {
            view = LayoutInflater.from(this).inflate(R.layout.activity_produce_photo_show_item, null);
            ImageView imageView = (ImageView)view.findViewById(R.id.photo_show);
            view.findViewById(R.id.photo_name);
            TextView index2 = (TextView)view.findViewById(R.id.photo_index);
            ImageLoader finalImageLoader = ImageLoader.getInstance();
            // The original image, not the thumbnail, is loaded through ImageLoader with the
            // display options shared by the app.
            finalImageLoader.displayImage(this.images.get(curIndex).getOriginalPath(), imageView, SystemApplication.displayOptions);
            // The counter starts at 1, so the third of five images reads "3/5".
            index2.setText(((curIndex + 1) + "/" + this.images.size()));
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        this.finish();
    }
}
