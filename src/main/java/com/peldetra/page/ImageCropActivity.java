/*
 * Hosts the image picker library's AvatarCropFragment for a picture path passed in "key_pic_path".
 * On confirm it takes the cropped bitmap, closes, and hands the bitmap to the AndroidImagePicker
 * singleton; cancel just closes. Both buttons share the app-wide 500 ms click debounce.
 */
package com.peldetra.page;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.app.SystemApplication;
import com.pizidea.imagepicker.AndroidImagePicker;
import com.pizidea.imagepicker.ui.AvatarCropFragment;

public class ImageCropActivity extends FragmentActivity implements View.OnClickListener {

    private TextView confirmText, cancelText;
    private ImageView previewImage;
    AvatarCropFragment cropFragment;
    String picPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_layout);
        confirmText = (TextView) findViewById(R.id.tv_confirm);
        cancelText = (TextView) findViewById(R.id.tv_cancel);
        previewImage = (ImageView) findViewById(R.id.iv_preview_img);

        confirmText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        // The path is passed through unchanged to the fragment under the same key.
        picPath = getIntent().getStringExtra("key_pic_path");
        cropFragment = new AvatarCropFragment();
        Bundle args = new Bundle();
        args.putString("key_pic_path", picPath);
        cropFragment.setArguments(args);
        // The fragment fills the crop_layout container, replacing whatever that container
        // currently holds.
        getSupportFragmentManager().beginTransaction().replace(R.id.crop_layout, cropFragment).commit();
    }

    @Override
    public void onClick(View v) {
        // The last-click time is a static shared with other screens, so a tap within 500 ms of a
        // tap on any of them is ignored.
        long currentTime = SystemClock.elapsedRealtime();
        if(currentTime - SystemApplication.mLastClickTime < 500){
            return;
        }
        SystemApplication.mLastClickTime = SystemClock.elapsedRealtime();
        switch (v.getId()) {
            case R.id.tv_confirm:

                // The bitmap is taken before finish(), while the fragment is still attached and
                // its view still exists.
                Bitmap bmp = cropFragment.getCropBitmap(120);
                finish();
                // finish() only schedules the activity's teardown, so this notification still runs
                // in the current click handler after it.
                AndroidImagePicker.getInstance().notifyImageCropComplete(bmp, 0);

                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }
}
