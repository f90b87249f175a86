/*
 * Reads a barcode from the live camera preview and returns its text to the caller. The camera is
 * opened in onResume and released in onPause, while the preview surface comes and goes through the
 * holder callbacks. Preview starts from whichever of onResume or surfaceCreated finds the other
 * already present. Frames arrive one at a time through a one-shot callback that is re-armed after
 * every failed decode, so each frame is decoded before the next is requested.
 */
package com.peldetra.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.peldetra.R;
import com.peldetra.utils.ToastUtils;

import java.io.IOException;

/**
 * 二维码扫描：相机预览帧交给zxing解码，识别后响一声提示音，以RESULT_OK返回，文本在extra "result"。
 * 一次只解一帧，解不出再取下一帧。
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback
{
	private Camera camera;
	private SurfaceHolder surfaceHolder;
	/**
	 * True between surfaceCreated and surfaceDestroyed; onResume checks it so the preview is never
	 * started without a surface to draw on.
	 */
	private boolean hasSurface;
	private final MultiFormatReader reader = new MultiFormatReader();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_capture);
		surfaceHolder = ((SurfaceView) findViewById(R.id.capture_preview)).getHolder();
		surfaceHolder.addCallback(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		try
		{
			// Camera.open() takes the first back-facing camera: it throws if the camera is busy or
			// not permitted, and returns null when there is no back camera, so both cases close
			// the screen.
			camera = Camera.open();
		}
		catch (RuntimeException e)
		{
			ToastUtils.show(this, "无法打开相机");
			finish();
			return;
		}
		if (camera == null)
		{
			ToastUtils.show(this, "无法打开相机");
			finish();
			return;
		}
		camera.setDisplayOrientation(90);
		// Re-armed on every resume because onPause releases the camera together with its
		// callbacks; one-shot means a single frame, so each miss must ask again.
		camera.setOneShotPreviewCallback(this);
		if (hasSurface)
		{
			startPreview();
		}
	}

	private void startPreview()
	{
		try
		{
			camera.setPreviewDisplay(surfaceHolder);
		}
		catch (IOException e)
		{
			ToastUtils.show(this, "无法打开相机");
			finish();
			return;
		}
		camera.startPreview();
	}

	@Override
	protected void onPause()
	{
		if (camera != null)
		{
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
		super.onPause();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		hasSurface = true;
		if (camera != null)
		{
			startPreview();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		hasSurface = false;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera)
	{
		Camera.Size size = camera.getParameters().getPreviewSize();
		// 预览帧为YUV格式，前width*height字节即亮度
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
				0, 0, size.width, size.height, false);
		Result result;
		try
		{
			result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		}
		catch (NotFoundException e)
		{
			camera.setOneShotPreviewCallback(this);
			return;
		}
		finally
		{
			// Runs after both a miss and a hit, so the reused reader starts each frame without
			// state from the last one.
			reader.reset();
		}
		// create returns null when the sound cannot be prepared; the result is still returned,
		// just without the beep.
		MediaPlayer beep = MediaPlayer.create(this, R.raw.beep);
		if (beep != null)
		{
			beep.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp)
				{
					mp.release();
				}
			});
			beep.start();
		}
		Intent intent = new Intent();
		intent.putExtra("result", result.getText());
		setResult(RESULT_OK, intent);
		finish();
	}
}
