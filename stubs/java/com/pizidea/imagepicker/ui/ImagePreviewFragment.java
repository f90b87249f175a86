// Stand-in for AndroidImagePicker's ImagePreviewFragment: shows one image of the picker's current
// image set, the one at the argument KEY_POSITION, and selects or deselects it in the picker.
package com.pizidea.imagepicker.ui;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pizidea.imagepicker.AndroidImagePicker;
import com.pizidea.imagepicker.bean.ImageItem;

public class ImagePreviewFragment extends Fragment {
    public static final String KEY_POSITION = "key_position";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView view = new ImageView(getActivity());
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setImageBitmap(BitmapFactory.decodeFile(current().path));
        return view;
    }

    public void selectCurrent(boolean select) {
        AndroidImagePicker picker = AndroidImagePicker.getInstance();
        ImageItem item = current();
        if (select && !picker.isSelect(item)) {
            picker.addSelectedImageItem(position(), item);
        } else if (!select && picker.isSelect(item)) {
            picker.deleteSelectedImageItem(position(), item);
        }
    }

    private int position() {
        return getArguments().getInt(KEY_POSITION);
    }

    private ImageItem current() {
        return AndroidImagePicker.getInstance().getImageItemsOfCurrentImageSet().get(position());
    }
}
