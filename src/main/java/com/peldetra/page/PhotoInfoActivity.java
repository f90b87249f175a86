/*
 * Shows a merchant's photo album as two grids: a row of type tabs and the images of the selected
 * type. The Merchant comes from the intent, and its album is requested from MerchantManager while
 * a loading dialog is shown. PhotoInfoLoadCallback is expected to fill types and allImages and to
 * resize the tab row through refreshTypeGridWidth. Tapping a tab filters allImages into images.
 * Tapping an image opens PhotoShowActivity with the images shown at that moment and the tapped
 * position.
 */
package com.peldetra.page;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.peldetra.R;
import com.peldetra.adapter.Adapter;
import com.peldetra.adapter.Adapter.IHandlerView;
import com.peldetra.app.SystemApplication;
import com.peldetra.entity.GoodsAlbums;
import com.peldetra.entity.Image;
import com.peldetra.entity.Merchant;
import com.peldetra.entity.MerchantImageType;
import com.peldetra.manager.MerchantManager;
import com.peldetra.utils.CommonUtil;
import com.peldetra.view.DialogManager;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.PhotoTypeAdapterItem;
import unnamed.PhotoImageAdapterItem;
import unnamed.PhotoInfoLoadCallback;

public class PhotoInfoActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    ImageView backButton;
    GridView typeGrid;
    GridView imageGrid;
    Merchant merchant;
    public Adapter typeAdapter = null;
    public Adapter imageAdapter = null;
    /**
     * types, images and allImages are public so the load callback and item binders can fill and
     * read them; images is the filtered subset that the image grid shows.
     */
    public ArrayList<MerchantImageType> types = new ArrayList();
    public ArrayList<Image> images = new ArrayList();
    public ArrayList<Image> allImages = new ArrayList();
    /**
     * Index of the selected tab in types, starting at the first one; tapping the tab that is
     * already selected does nothing.
     */
    public int selectedTypeIndex = 0;
    public DialogManager dialogManager = DialogManager.getInstance();

    // Accessor used by the album load callback
    public static void refreshTypeGridWidth(PhotoInfoActivity activity) {
        // Static hook so the load callback can resize the tab row once types is filled.
        activity.updateTypeGridWidth();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_produce_photo_info);
        this.merchant = (Merchant)this.getIntent().getSerializableExtra("Merchant");
        this.backButton = (ImageView)this.findViewById(R.id.btn_back);
        this.typeGrid = (GridView)this.findViewById(R.id.grid_merchant_type);
        this.imageGrid = (GridView)this.findViewById(R.id.grid_merchant_image);
        this.backButton.setOnClickListener(this);
        this.typeGrid.setOnItemClickListener(this);
        this.imageGrid.setOnItemClickListener(this);
        // types is still empty at this point, so this first call sets width 0 and zero columns.
        this.updateTypeGridWidth();
        // Both adapters wrap the live lists, so later changes only show after
        // notifyDataSetChanged.
        this.typeAdapter = new Adapter<>(this, this.types, R.layout.merchant_type_item_view, this.typeHandler);
        this.typeGrid.setAdapter(this.typeAdapter);
        this.imageAdapter = new Adapter<>(this, this.images, R.layout.merchant_image_item_view, this.imageHandler);
        this.imageGrid.setAdapter(this.imageAdapter);
        this.dialogManager.showLoadingDialog(this);
        PhotoInfoLoadCallback loadCallback = new PhotoInfoLoadCallback(this);
        MerchantManager.netGetMerchantAlbumList(String.valueOf(this.merchant.getMerchant_id()), loadCallback);
    }

    private void updateTypeGridWidth() {
        ViewGroup.LayoutParams lp = this.typeGrid.getLayoutParams();
        // Each tab gets 101 dp converted to pixels, and the grid has one column per type, so all
        // tabs sit in one row; 3 types make it three times dip2px(101) wide.
        lp.width = CommonUtil.dip2px(this, 101.0f) * this.types.size();
        this.typeGrid.setLayoutParams(lp);
        this.typeGrid.setNumColumns(this.types.size());
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View selectedItemView, int position, long id) {
        // Shares the 500 ms debounce with other screens through SystemApplication.mLastClickTime.
        if (SystemClock.elapsedRealtime() - SystemApplication.mLastClickTime < 500L) {
            return;
        }
        SystemApplication.mLastClickTime = SystemClock.elapsedRealtime();
        if (adapterView == this.typeGrid) {
            if (position != this.selectedTypeIndex) {
                this.selectedTypeIndex = position;
                this.images.clear();
                // A type with id 0 shows every image; any other id keeps only the images whose
                // typeId equals it.
                if (this.types.get(position).id == 0) {
                    Iterator<Image> image = this.allImages.iterator();
                    while (image.hasNext()) {
                        Image image2 = image.next();
                        this.images.add(image2);
                    }
                } else {
                    Iterator<Image> image = this.allImages.iterator();
                    while (image.hasNext()) {
                        Image image2 = image.next();
                        if (image2.getTypeId() == this.types.get(position).id) this.images.add(image2);
                    }
                }
                // Both adapters are notified: images has changed, and so has selectedTypeIndex,
                // which the tab grid is rebound with.
                this.typeAdapter.notifyDataSetChanged();
                this.imageAdapter.notifyDataSetChanged();
            }
        } else if (adapterView == this.imageGrid) {
            // Only the images now shown are passed, copied into GoodsAlbums, so position indexes
            // the same filtered list in PhotoShowActivity.
            Intent intent = new Intent(this, PhotoShowActivity.class);
            ArrayList<GoodsAlbums> GoodAlbumsList = new ArrayList<GoodsAlbums>();
            Iterator<Image> image = this.images.iterator();
            while (image.hasNext()) {
                Image image3 = image.next();
                GoodsAlbums goodsAlbums = new GoodsAlbums();
                goodsAlbums.setId(image3.getId());
                goodsAlbums.setThumbPath(image3.getThumbPath());
                goodsAlbums.setOriginalPath(image3.getOriginalPath());
                GoodAlbumsList.add(goodsAlbums);
            }
            intent.putExtra("MerchantImageList", GoodAlbumsList);
            intent.putExtra("index", position);
            this.startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        this.finish();
    }

    Adapter.IHandlerView typeHandler = new PhotoTypeAdapterItem(this);
    Adapter.IHandlerView imageHandler = new PhotoImageAdapterItem(this);
}
