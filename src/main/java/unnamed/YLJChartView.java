package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.peldetra.page.UserMyYLJActivity;

/**
 * The 7-day pension line of UserMyYLJBBFragment, drawn from the activity's chart fields: title,
 * axes with their titles, date labels under the x axis, value labels beside the y axis, the line
 * through the points and a dot on each point, and the series name under the chart.
 */
public final class YLJChartView extends View {
	final UserMyYLJActivity activity;
	final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	final float density;

	public YLJChartView(UserMyYLJActivity activity) {
		super(activity);
		this.activity = activity;
		density = activity.getResources().getDisplayMetrics().density;
		axisPaint.setColor(Color.GRAY);
		axisPaint.setStrokeWidth(density);
		linePaint.setColor(0xFFFF6600);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(2 * density);
		pointPaint.setColor(0xFFFF6600);
		textPaint.setColor(Color.DKGRAY);
		textPaint.setTextSize(11 * density);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float left = 48 * density, top = 40 * density;
		float right = getWidth() - 16 * density, bottom = getHeight() - 56 * density;
		if (right <= left || bottom <= top) {
			return;
		}
		UserMyYLJActivity a = activity;
		textPaint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(a.title, getWidth() / 2f, 18 * density, textPaint);
		textPaint.setTextAlign(Paint.Align.LEFT);
		canvas.drawText(a.y_title, 4 * density, top - 8 * density, textPaint);
		textPaint.setTextAlign(Paint.Align.RIGHT);
		canvas.drawText(a.x_title, right, bottom + 36 * density, textPaint);
		textPaint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(a.bottomTitle, getWidth() / 2f, getHeight() - 4 * density, textPaint);

		// 坐标轴
		canvas.drawLine(left, top, left, bottom, axisPaint);
		canvas.drawLine(left, bottom, right, bottom, axisPaint);

		// y轴刻度：y_min到y_max分5段
		textPaint.setTextAlign(Paint.Align.RIGHT);
		for (int i = 0; i <= 5; i++) {
			double value = a.y_min + (a.y_max - a.y_min) * i / 5;
			float y = yOf(value, top, bottom);
			canvas.drawLine(left - 3 * density, y, left, y, axisPaint);
			canvas.drawText(String.format("%.2f", value), left - 5 * density, y + 4 * density, textPaint);
		}

		// 日期与折线
		textPaint.setTextAlign(Paint.Align.CENTER);
		Path path = new Path();
		for (int i = 0; i < a.x_values.length; i++) {
			float x = xOf(a.x_values[i], left, right);
			float y = yOf(a.y_values[i], top, bottom);
			if (a.x_Show[i] != null) {
				canvas.drawText(a.x_Show[i], x, bottom + 16 * density, textPaint);
			}
			if (i == 0) {
				path.moveTo(x, y);
			} else {
				path.lineTo(x, y);
			}
		}
		canvas.drawPath(path, linePaint);
		for (int i = 0; i < a.x_values.length; i++) {
			canvas.drawCircle(xOf(a.x_values[i], left, right), yOf(a.y_values[i], top, bottom), 3 * density, pointPaint);
		}
	}

	float xOf(double x, float left, float right) {
		return (float) (left + (x - activity.x_min) / (activity.x_max - activity.x_min) * (right - left));
	}

	/**
	 * y_min and y_max are set 1 below and above the values, so the range is never empty.
	 */
	float yOf(double y, float top, float bottom) {
		return (float) (bottom - (y - activity.y_min) / (activity.y_max - activity.y_min) * (bottom - top));
	}
}
