/*
 * Lists the device's pictures in a grid and hands back the pick through the shared
 * AndroidImagePicker instance, not through result data. onCreate loads the image set, sets up the
 * adapter and the click listener, and registers for crop completion. The camera cell starts the
 * camera, and the photo then goes either to ImageCropActivity or becomes the single selection. The
 * page finishes when a crop completes or a photo is taken without crop, and onDestroy unregisters
 * the crop listener.
 */
package com.peldetra.page;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.peldetra.R;
import com.pizidea.imagepicker.AndroidImagePicker;
import com.pizidea.imagepicker.AndroidImagePicker.OnImageCropCompleteListener;
import com.pizidea.imagepicker.bean.ImageItem;
import com.pizidea.imagepicker.ui.ImagePreviewFragment;

import java.io.File;

import unnamed.BackClickListener;
import unnamed.GridItemClickListener;
import unnamed.ImagesGridAdapter;
import unnamed.PickCompleteClickListener;

/**
 * 图片选择：手机中的图片网格，可带拍照格。单选时点图即选中返回，要裁剪时("isCrop")先进入裁剪页；
 * 多选时点图进入预览勾选，"完成"交给选图监听。
 */
public class ImagesGridActivity extends FragmentActivity implements AdapterView.OnItemClickListener,
		OnImageCropCompleteListener {
	public AndroidImagePicker imagePicker;
	boolean isCrop;
	GridView gridView;
	ImagesGridAdapter gridAdapter;
	GridItemClickListener itemClickListener;
	/**
	 * Differs from the crop request code 1431 used by GridItemClickListener.
	 */
	private final int cameraRequestCode = 1432;
	/**
	 * The file path the camera is told to write. It is saved in onSaveInstanceState and restored
	 * in onCreate, so it survives the activity being recreated while the camera app is in front.
	 */
	String cameraPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_images_grid);
		imagePicker = AndroidImagePicker.getInstance();
		isCrop = getIntent().getBooleanExtra("isCrop", false);
		if (savedInstanceState != null) {
			cameraPath = savedInstanceState.getString("cameraPath");
		}
		imagePicker.loadImageSet(this);

		findViewById(R.id.btn_backpress).setOnClickListener(new BackClickListener(this));
		TextView completeText = (TextView) findViewById(R.id.btn_ok);
		// Only multi-select shows the done button. In single mode a tap on an image already ends
		// the pick, so the button is hidden.
		if (imagePicker.getSelectMode() == AndroidImagePicker.MODE_MULTI) {
			completeText.setOnClickListener(new PickCompleteClickListener(this));
		} else {
			completeText.setVisibility(View.GONE);
		}

		gridView = (GridView) findViewById(R.id.gridview);
		gridAdapter = new ImagesGridAdapter(this);
		gridView.setAdapter(gridAdapter);
		itemClickListener = new GridItemClickListener(this, isCrop);
		gridView.setOnItemClickListener(this);
		imagePicker.addOnImageCropCompleteListener(this);
	}

	/**
	 * The camera cell (first, when shown) is handled here; image cells go to GridItemClickListener,
	 * which skips the camera cell's position.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (imagePicker.isShouldShowCamera() && position == 0) {
			// The photo goes in this app's external pictures folder under a name made from the
			// current milliseconds, so separate shots get separate names. EXTRA_OUTPUT makes the
			// camera write the full image to that file.
			File dir = getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
			File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
			cameraPath = file.getAbsolutePath();
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
			startActivityForResult(intent, cameraRequestCode);
			return;
		}
		itemClickListener.onItemClick(parent, view, position, id);
	}

	/**
	 * 多选：进入预览页勾选该图片
	 */
	public static void handleMultiSelect(ImagesGridActivity activity, int position) {
		Intent intent = new Intent(activity, ImagePreviewActivity.class);
		intent.putExtra(ImagePreviewFragment.KEY_POSITION, position);
		activity.startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled capture, or a result for any other request code such as the crop's 1431,
		// does nothing here.
		if (requestCode == cameraRequestCode && resultCode == RESULT_OK) {
			imagePicker.notifyPictureTaken(cameraPath);
			// With crop on, the photo goes to ImageCropActivity under request 1431. The page then
			// finishes through onImageCropComplete, not through this method.
			if (isCrop) {
				Intent intent = new Intent(this, ImageCropActivity.class);
				intent.putExtra("key_pic_path", cameraPath);
				startActivityForResult(intent, 1431);
			} else {
				// Without crop, the photo replaces any earlier selection and becomes the only
				// item, at index 0, before RESULT_OK is set.
				imagePicker.clearSelectedImages();
				imagePicker.addSelectedImageItem(0, new ImageItem(cameraPath));
				setResult(RESULT_OK);
				finish();
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("cameraPath", cameraPath);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The preview page may have changed the selection.
		gridAdapter.notifyDataSetChanged();
	}

	/**
	 * 裁剪完成，选图结束
	 */
	@Override
	public void onImageCropComplete(android.graphics.Bitmap bmp, float ratio) {
		finish();
	}

	@Override
	protected void onDestroy() {
		// Removed before super.onDestroy, so the shared picker keeps no reference to this finished
		// activity.
		imagePicker.removeOnImageCropCompleteListener(this);
		super.onDestroy();
	}
}
