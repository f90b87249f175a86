/*
 * Shows one picture of the picker's current image set and mirrors its selection in a checkbox. The
 * image set and the selection both live in the shared AndroidImagePicker instance, so this page
 * and the grid that opens it see the same state. The position extra chooses the image, the
 * fragment displays it, and the title shows position+1 over the set size.
 */
package com.peldetra.page;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.CheckBox;
import android.widget.TextView;

import com.peldetra.R;
import com.pizidea.imagepicker.AndroidImagePicker;
import com.pizidea.imagepicker.ui.ImagePreviewFragment;

import unnamed.CheckedChangeListener;
import unnamed.ImagePreviewCheckListener;
import unnamed.ImagePreviewCloseListener;

/**
 * 图片预览：显示图片集中的一张(extra ImagePreviewFragment.KEY_POSITION)，勾选框选中或取消，选满上限时不再选中
 */
public class ImagePreviewActivity extends FragmentActivity {
	public ImagePreviewFragment imagePreview;
	public AndroidImagePicker selectState;
	public CheckBox checkBox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_pre);
		selectState = AndroidImagePicker.getInstance();
		// Defaults to 0 when the extra is missing. The value has to fall inside the current image
		// set, because get(position) below does no range check.
		int position = getIntent().getIntExtra(ImagePreviewFragment.KEY_POSITION, 0);

		imagePreview = new ImagePreviewFragment();
		Bundle args = new Bundle();
		args.putInt(ImagePreviewFragment.KEY_POSITION, position);
		imagePreview.setArguments(args);
		getSupportFragmentManager().beginTransaction().replace(R.id.preview_container, imagePreview).commit();

		((TextView) findViewById(R.id.tv_title_count)).setText((position + 1) + "/"
				+ selectState.getImageItemsOfCurrentImageSet().size());
		checkBox = (CheckBox) findViewById(R.id.btn_check);
		// The starting state is set before the listeners are attached, so this setChecked call
		// does not trigger the change listener.
		checkBox.setChecked(selectState.isSelect(selectState.getImageItemsOfCurrentImageSet().get(position)));
		checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this));
		checkBox.setOnClickListener(new ImagePreviewCheckListener(this));
		findViewById(R.id.btn_backpress).setOnClickListener(new ImagePreviewCloseListener(this));
	}
}
