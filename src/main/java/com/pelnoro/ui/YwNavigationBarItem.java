/*
 * An image button that can also draw one line of text centered over its image. setText and
 * setTextStyle store the text, color and size and invalidate the view. preparePaint rebuilds the
 * Paint and the text position from the last laid-out width and height. It runs on every style
 * change and on every layout, so the position follows size changes.
 */
package com.pelnoro.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageButton;

import wyp.library.util.StringUtils;

public class YwNavigationBarItem extends ImageButton {

	public static final String TAG = YwNavigationBarItem.class.getSimpleName();
	private static final int NO_VALUE = Integer.MIN_VALUE;

	private float textSize = 20;
	private int textColor = Color.BLACK;
	private String text = null;

	private Paint paint;
	private float baseline;
	private float textX;
	private int height, width;

	public YwNavigationBarItem(Context context) {
		super(context);
	}

	public YwNavigationBarItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public YwNavigationBarItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private void preparePaint() {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(textColor);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(textSize);
		Paint.FontMetrics metrics = paint.getFontMetrics();
		// Example: height 48, descent 5, top −20, bottom 6. center = 24 − 5 = 19, spacing = 13,
		// baseline = 32.
		float center = (height / 2) - metrics.descent;
		float spacing = (metrics.bottom - metrics.top) / 2;
		baseline = center + spacing;
		// The Paint is centered, so x is the middle of the view; the integer division drops half a
		// pixel on odd widths.
		textX = width / 2;
	}

	public final void setTextStyle(int color, float size) {
		textColor = color;
		// A size of 0 or less keeps the previous size, 20 pixels by default.
		if (size > 0) {
			textSize = size;
		}
		preparePaint();
		super.invalidate();
	}

	public final void setText(String content) {
		// Invalid content stores null, so onDraw draws no text.
		if (StringUtils.isValid(content)) {
			text = content;
		} else {
			text = null;
		}
		super.invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (StringUtils.isValid(text)) {
			canvas.drawText(text, textX, baseline, paint);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		height = getHeight();
		width = getWidth();
		preparePaint();
	}
}
