/*
 * Runs a drag-the-piece check. The view stretches a supplied bitmap over its area, picks a random
 * target cell one sixth of its width and height, paints that cell white, and copies the cell's
 * pixels into a piece drawn at the left edge on the same row. On release, the listener hears
 * success if the piece's top-left corner lies within 40 px of the target on both axes, and fail
 * otherwise. setBitmap resets all state, and onDraw rebuilds the scaled image, the target and the
 * piece lazily on the next draw.
 */
package com.peldetra.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

@SuppressLint("DrawAllocation")
/**
 * 滚动验证控件
 */
public class ScrollVerifyView extends View {

	// 验证拼图的事件监听
	private OnVerifyListener verifyListener;

	// 设置事件监听
	public void setOnVerifyListener(OnVerifyListener verifyListener) {
		this.verifyListener = verifyListener;
	}

	// 源图片
	private Bitmap sourceBitmap;

	// 裁剪后的图片
	private Bitmap scaledBitmap;

	// 目标缩略图
	private Bitmap thumbBitmap;

	// 每个拼图目标的位置
	private Point targetPoint;

	// 每个拼图拖动的位置
	private Point dragPoint;

	// 每个拼图初始的位置
	private Point startPoint;

	// 是否正在拖动
	private boolean dragging;

	// 上一次拖动的位置
	private int lastX;
	private int lastY;

	public ScrollVerifyView(Context context) {
		super(context);
	}

	public ScrollVerifyView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollVerifyView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 计算控件实际显示的大小
	 * 
	 * @param srcSize
	 *            系统传入的宽或高的值
	 */
	private static int measureSize(int srcSize) {
		// 200 is the fallback used for UNSPECIFIED. AT_MOST caps it by the space offered (AT_MOST
		// 150 gives 150, AT_MOST 500 gives 200), and EXACTLY takes the given size.
		int mineSize = 200;
		int mode = MeasureSpec.getMode(srcSize);
		int mySize = MeasureSpec.getSize(srcSize);
		switch (mode) {
		case MeasureSpec.EXACTLY: {
			mineSize = mySize;
			break;
		}
		case MeasureSpec.AT_MOST: {
			mineSize = Math.min(mineSize, mySize);
			break;
		}
		}
		return mineSize;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.setMeasuredDimension(measureSize(widthMeasureSpec),
				measureSize(heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint = new Paint();

		// 如果没有图片则绘制空
		if (scaledBitmap == null) {
			// 如果源图片空表，则绘制空
			if (sourceBitmap == null) {
				return;
			}

			// 先绘制那张图片，撑满控件的大小
			scaledBitmap = Bitmap.createBitmap(getWidth(), getHeight(),
					Bitmap.Config.ARGB_8888);
			new Canvas(scaledBitmap).drawBitmap(sourceBitmap, null, new Rect(0,
					0, getWidth(), getHeight()), paint);
			sourceBitmap.recycle(); // 释放源图片
			sourceBitmap = null;
		}
		// 绘制底图
		canvas.drawBitmap(scaledBitmap, null, new Rect(0, 0, getWidth(),
				getHeight()), paint);

		// 根据当前控件的大小随机出按钮
		// 如果小图标的位置没有
		if (targetPoint == null) {
			// 确定小图标的x,y，以格子的方式，两边各缩小10像素
			int width = getWidth();
			int height = getHeight();

			int y = (int) (Math.random() * height);
			int x = (int) (Math.random() * width);
			// 保证x,y的值不打中点在框里（加上20，是预留两边的边框的）
			if (x + width / 6 + 10 > width || x < width / 6 + 20) {
				x = width * 5 / 6 - 10;
			}
			// 保证y的值不打中点在框里（加上左右两边的边框即可）
			if (y + height / 6 + 10 > height || y < 10) {
				y = height * 5 / 6 - 10;
			}

			// 将y,x值赋值给拼图的目标位置，和初始位置,同时保证初始位置总是在y轴方向上吻合（同一格子）
			targetPoint = new Point(x, y);
			// The start point shares the target's row, so the piece begins level with its goal and
			// must be moved horizontally.
			startPoint = new Point(10, y);
		}
		// 绘制白色的目标区域
		paint.setColor(Color.WHITE);
		paint.setStyle(Style.FILL);
		paint.setAntiAlias(true);
		//计算拼图的位置以及宽高
		Rect rect = new Rect(targetPoint.x, targetPoint.y, targetPoint.x
				+ getWidth() / 6, targetPoint.y + getHeight() / 6);
		//在屏幕绘制目标区域
		canvas.drawRect(rect, paint);
		//如果拼图块没有则创建
		if (thumbBitmap == null) {
			//生成拼图块
			thumbBitmap = Bitmap.createBitmap(getWidth() / 6, getHeight() / 6,
					Bitmap.Config.ARGB_8888);
			// 将底图上拼图大小的区域绘制到拼图块中
			new Canvas(thumbBitmap).drawBitmap(scaledBitmap, rect, new Rect(0,
					0, thumbBitmap.getWidth(), thumbBitmap.getHeight()), paint);
		}
		//设置颜色为黄色
		paint.setColor(Color.YELLOW);
		//设置画笔的阴影效果
		paint.setShadowLayer(20.0f, 0, 0, Color.BLACK);
		
		//如果正在拖动
		if (dragging) {
			//绘制拼图拖动的位置
			canvas.drawRect(
					new Rect(dragPoint.x - 2, dragPoint.y - 2, dragPoint.x
							+ getWidth() / 6 + 2, dragPoint.y + getHeight() / 6
							+ 2), paint);
			//绘制拼图的图片到拖动的位置，跟随手指
			canvas.drawBitmap(thumbBitmap, null, new Rect(dragPoint.x,
					dragPoint.y, dragPoint.x + getWidth() / 6, dragPoint.y
							+ getHeight() / 6), paint);
		} else {
			//绘制拼图初始到位置
			canvas.drawRect(
					new Rect(startPoint.x - 2, startPoint.y - 2, startPoint.x
							+ getWidth() / 6 + 2, startPoint.y + getHeight() / 6
							+ 2), paint);
			//绘制拼图到初始位置到图片
			canvas.drawBitmap(thumbBitmap, null, new Rect(startPoint.x,
					startPoint.y, startPoint.x + getWidth() / 6, startPoint.y
							+ getHeight() / 6), paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean flag = false;
		
		//处理触摸事件
		switch (event.getAction()) {
		// A press counts only if it lands strictly inside the piece's current rectangle: the
		// dragged position once a drag has begun, or else the start position.
		case MotionEvent.ACTION_DOWN:
			//如果正在拖动
			if (dragging) {
				// 如果手指在滑块内，则记录下手指位置，用于计算手指滑动了多少距离
				if (event.getX() > dragPoint.x
						&& event.getX() < dragPoint.x + getWidth() / 6
						&& event.getY() > dragPoint.y
						&& event.getY() < dragPoint.y + getHeight() / 6) {
					lastX = (int) event.getX();
					lastY = (int) event.getY();
					// 重绘界面
					invalidate();
					flag = true;
				}
			}
			// 如果不在拖动
			else {
				// 如果手指在滑块内，则记录下手指位置，用于计算手指滑动了多少距离
				if (startPoint != null && event.getX() > startPoint.x
						&& event.getX() < startPoint.x + getWidth() / 6
						&& event.getY() > startPoint.y
						&& event.getY() < startPoint.y + getHeight() / 6) {
					dragPoint = new Point(startPoint);
					lastX = (int) event.getX();
					lastY = (int) event.getY();
					dragging = true;
					// 重绘界面
					invalidate();
					flag = true;
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (dragging) {
				// 如果滑块仍在控件范围内，则重画界面
				if (dragPoint.x + getWidth() / 6 < getWidth()
						&& dragPoint.x > 0 && dragPoint.y + getHeight() / 6 < getHeight()
						&& dragPoint.y > 0) {
					// 重新绘制图形
					invalidate();
				}

				// 更新滑块位置
				dragPoint = new Point((int) (dragPoint.x + event.getX() - lastX),
						(int) (dragPoint.y + event.getY() - lastY));
				lastX = (int) event.getX();
				lastY = (int) event.getY();

				flag = true;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				// When no listener is set, the release is still consumed without a result.
				if (verifyListener != null) {
					// 如果x,y在误差范围内，则认为拖动成功,否则失败
					if (Math.abs(dragPoint.x - targetPoint.x) < 40
							&& Math.abs(dragPoint.y - targetPoint.y) < 40) {
						verifyListener.success();
					} else {
						verifyListener.fail();
					}
				}
				flag = true;
			}
			break;
		}
		//如果没有处理，则交给父类处理
		if (!flag) {
			// Events this view did not handle fall back to the default View handling.
			flag = super.onTouchEvent(event);
		}
		return flag;
	}

	/**
	 * 设置图片
	 */
	public void setBitmap(Bitmap pic) {
		// Replaces the image, releases the previous piece and scaled bitmaps, and clears all
		// positions and drag state, so the next draw picks a new target.
		sourceBitmap = pic;

		// 回收缩略小图
		if (thumbBitmap != null) {
			thumbBitmap.recycle();
			thumbBitmap = null;
		}
		// 回收底图
		if (scaledBitmap != null) {
			scaledBitmap.recycle();
			scaledBitmap = null;
		}
		targetPoint = null;
		dragPoint = null;
		startPoint = null;
		dragging = false;
		lastX = 0;
		lastY = 0;
		invalidate();
	}

	/**
	 * 定义验证事件接口
	 */
	public interface OnVerifyListener {
		void success();

		void fail();
	}
}
