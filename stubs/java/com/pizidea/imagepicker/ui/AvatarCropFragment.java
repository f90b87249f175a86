// Stand-in for AndroidImagePicker's AvatarCropFragment: shows the picture whose file path is in
// the argument "key_pic_path" and crops it to the centred square, scaled to the size asked.
package com.pizidea.imagepicker.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class AvatarCropFragment extends Fragment {
    private Bitmap picture;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView view = new ImageView(getActivity());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setImageBitmap(picture());
        return view;
    }

    /** A size x size bitmap of the picture's centred square; null when the file can't be read. */
    public Bitmap getCropBitmap(int size) {
        Bitmap source = picture();
        if (source == null) {
            return null;
        }
        int side = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2,
                (source.getHeight() - side) / 2, side, side);
        return Bitmap.createScaledBitmap(square, size, size, true);
    }

    private Bitmap picture() {
        if (picture == null) {
            picture = BitmapFactory.decodeFile(getArguments().getString("key_pic_path"));
        }
        return picture;
    }
}
