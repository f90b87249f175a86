/*
 * Inflates the upload progress view and updates its bar. getView must run before setProg. Each
 * getView call replaces the stored view, so setProg updates only the latest one.
 */
package com.peldetra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.peldetra.R;

/**
 * 
 * @Description 上传进度显示
 */
public class UploadDialogView {
	View view;
	ProgressBar progressBar;
	Context context;

	public View getView(Context context) {
		this.context = context;
		view = LayoutInflater.from(context).inflate(R.layout.upload_dialog_view, null);
		progressBar = (ProgressBar) view.findViewById(R.id.upload_progressBar);
		return view;
	}

	public void setProg(int progress) {
		progressBar.setProgress(progress);
	}
}
