// Stand-in for AndroidImagePicker (pizidea image picker library): a small working replacement. One
// shared picker keeps the select mode, camera flag, select limit, the current image set (read from
// Android's MediaStore by loadImageSet) and the selected images, and tells its listeners about
// selection changes, a finished pick, a taken picture and a finished crop. The pages that show it
// (the app's ImagesGridActivity, ImagePreviewActivity, ImageCropActivity) call these.
package com.pizidea.imagepicker;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.pizidea.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class AndroidImagePicker {
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;

    public interface OnImageCropCompleteListener {
        void onImageCropComplete(Bitmap bmp, float ratio);
    }

    public interface OnImagePickCompleteListener {
        void onImagePickComplete(List<ImageItem> items);
    }

    public interface OnPictureTakeCompleteListener {
        void onPictureTakeComplete(String picturePath);
    }

    public interface OnImageSelectedChangeListener {
        void onImageSelectChange(int position, ImageItem item, int selectedCount, int selectLimit);
    }

    private static AndroidImagePicker instance;

    private int selectMode = MODE_MULTI;
    private boolean shouldShowCamera = true;
    private int selectLimit = 9;
    private final List<ImageItem> currentImageSet = new ArrayList<>();
    private final List<ImageItem> selectedImages = new ArrayList<>();
    private final List<OnImageCropCompleteListener> cropListeners = new ArrayList<>();
    private final List<OnImageSelectedChangeListener> selectedChangeListeners = new ArrayList<>();
    private OnImagePickCompleteListener pickListener;
    private OnPictureTakeCompleteListener pictureTakeListener;

    private AndroidImagePicker() {
    }

    public static synchronized AndroidImagePicker getInstance() {
        if (instance == null) {
            instance = new AndroidImagePicker();
        }
        return instance;
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    public int getSelectMode() {
        return selectMode;
    }

    public void setShouldShowCamera(boolean shouldShowCamera) {
        this.shouldShowCamera = shouldShowCamera;
    }

    public boolean isShouldShowCamera() {
        return shouldShowCamera;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    /**
     * Reads the device's images from MediaStore (newest first, path from the DATA column) and
     * makes them the current image set.
     */
    public List<ImageItem> loadImageSet(Context context) {
        currentImageSet.clear();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    currentImageSet.add(new ImageItem(cursor.getString(0)));
                }
            } finally {
                cursor.close();
            }
        }
        return currentImageSet;
    }

    public List<ImageItem> getImageItemsOfCurrentImageSet() {
        return currentImageSet;
    }

    /** The limit is not enforced here; the pages check getSelectImageCount against it. */
    public void addSelectedImageItem(int position, ImageItem item) {
        selectedImages.add(item);
        notifySelectedChange(position, item);
    }

    public void deleteSelectedImageItem(int position, ImageItem item) {
        selectedImages.remove(item);
        notifySelectedChange(position, item);
    }

    public boolean isSelect(ImageItem item) {
        return selectedImages.contains(item);
    }

    public List<ImageItem> getSelectedImages() {
        return new ArrayList<>(selectedImages);
    }

    public int getSelectImageCount() {
        return selectedImages.size();
    }

    public void clearSelectedImages() {
        selectedImages.clear();
    }

    public void addOnImageSelectedChangeListener(OnImageSelectedChangeListener listener) {
        selectedChangeListeners.add(listener);
    }

    public void removeOnImageSelectedChangeListener(OnImageSelectedChangeListener listener) {
        selectedChangeListeners.remove(listener);
    }

    private void notifySelectedChange(int position, ImageItem item) {
        for (OnImageSelectedChangeListener listener : new ArrayList<>(selectedChangeListeners)) {
            listener.onImageSelectChange(position, item, selectedImages.size(), selectLimit);
        }
    }

    public void setOnImagePickCompleteListener(OnImagePickCompleteListener listener) {
        pickListener = listener;
    }

    /** Clears the pick listener only if it is the one given. */
    public void deleteOnImagePickCompleteListener(OnImagePickCompleteListener listener) {
        if (pickListener == listener) {
            pickListener = null;
        }
    }

    /** Hands the selected images to the pick listener. */
    public void notifyOnImagePickComplete() {
        if (pickListener != null) {
            pickListener.onImagePickComplete(getSelectedImages());
        }
    }

    public void setOnPictureTakeCompleteListener(OnPictureTakeCompleteListener listener) {
        pictureTakeListener = listener;
    }

    /** Clears the picture listener only if it is the one given. */
    public void deleteOnPictureTakeCompleteListener(OnPictureTakeCompleteListener listener) {
        if (pictureTakeListener == listener) {
            pictureTakeListener = null;
        }
    }

    /** Hands the path of a picture the camera took to the picture listener. */
    public void notifyPictureTaken(String picturePath) {
        if (pictureTakeListener != null) {
            pictureTakeListener.onPictureTakeComplete(picturePath);
        }
    }

    public void addOnImageCropCompleteListener(OnImageCropCompleteListener listener) {
        cropListeners.add(listener);
    }

    public void removeOnImageCropCompleteListener(OnImageCropCompleteListener listener) {
        cropListeners.remove(listener);
    }

    public void notifyImageCropComplete(Bitmap bmp, int ratio) {
        for (OnImageCropCompleteListener listener : new ArrayList<>(cropListeners)) {
            listener.onImageCropComplete(bmp, ratio);
        }
    }
}
