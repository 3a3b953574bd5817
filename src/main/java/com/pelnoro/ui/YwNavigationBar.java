/*
 * A navigation bar that inflates a title button and left and right YwNavigationBarItem views, then
 * styles them from the attributes listed in StyleableIds.ATTR_IDS. For each text or color it tries
 * a resource reference first and a literal value second. The do/while(false) blocks only give an
 * early exit once a value is found. A missing title attribute leaves the title as inflated. Each
 * side item present always gets its image set or cleared and a text style, with color 0 when no
 * color is given. The TypedArray is recycled at the end.
 */
package com.pelnoro.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.pelnoro.nsfwlib.R;
import com.pelnoro.nsfwlib.StyleableIds;

import wyp.library.util.StringUtils;

public class YwNavigationBar extends RelativeLayout {

	public static final String TAG = YwNavigationBar.class.getSimpleName();
	/**
	 * The "attribute not given" sentinel; it is also a valid color int,
	 * so that color would be treated as unset.
	 */
	private static final int NO_VALUE = Integer.MIN_VALUE;

	public Button titleButton;
	public YwNavigationBarItem leftItem, rightItem;

	public YwNavigationBar(Context context) {
		super(context);

		applyAttributes(context, null);
	}

	public YwNavigationBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		applyAttributes(context, attrs);
	}

	public YwNavigationBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		applyAttributes(context, attrs);
	}

	private void applyAttributes(Context context, AttributeSet attributeSet) {
		LayoutInflater.from(context).inflate(R.layout.yw_navigation_bar, this, true);

		leftItem = (YwNavigationBarItem) super.findViewById(R.id.yw_navigation_bar_left);
		rightItem = (YwNavigationBarItem) super.findViewById(R.id.yw_navigation_bar_right);
		titleButton = (Button) super.findViewById(R.id.yw_navigation_bar_title);

		// Indices: 0 title text, 1 bar background, 2 title color, 3 title size, 4–7 left image,
		// size, color and text, 8–11 the same for the right item.
		final TypedArray attributes = getContext().obtainStyledAttributes(attributeSet, StyleableIds.ATTR_IDS);

		if (titleButton != null) {
			int resource = NO_VALUE;
			String text = null;
			int color = NO_VALUE;
			float textSize = NO_VALUE;
			int backgroundRes = NO_VALUE;
			int backgroundColor = NO_VALUE;

			do {
				// getResourceId gives NO_VALUE for a literal value, so a literal string falls
				// through to getString.
				resource = attributes.getResourceId(0, NO_VALUE);
				if (resource != NO_VALUE) {
					text = getResources().getString(resource);
					break;
				}

				text = attributes.getString(0);
				if (StringUtils.isValid(text)) {
					break;
				}
			} while (false);
			if (StringUtils.isValid(text)) {
				titleButton.setText(text);
			}

			do {
				resource = attributes.getResourceId(2, NO_VALUE);
				if (resource != NO_VALUE) {
					color = getResources().getColor(resource);
					break;
				}

				color = attributes.getColor(2, NO_VALUE);
				if (color != NO_VALUE) {
					break;
				}
			} while (false);
			if (color != NO_VALUE) {
				titleButton.setTextColor(color);
			}

			do {
				// The background applies to the whole bar, not to the title button: a drawable or
				// color resource first, then a literal color.
				backgroundRes = attributes.getResourceId(1, NO_VALUE);
				if (backgroundRes != NO_VALUE) {
					setBackgroundResource(backgroundRes);
					break;
				}

				backgroundColor = attributes.getColor(1, NO_VALUE);
				if (backgroundColor != NO_VALUE) {
					setBackgroundColor(backgroundColor);
					break;
				}
			} while (false);

			// getDimension returns pixels, so the size is applied in COMPLEX_UNIT_PX. NO_VALUE
			// converts to float exactly, so the comparison still works.
			textSize = attributes.getDimension(3, NO_VALUE);
			if (textSize != NO_VALUE) {
				titleButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			}
		}

		if (leftItem != null) {
			int resource = NO_VALUE;
			String text = null;
			int color = NO_VALUE;
			float textSize = NO_VALUE;

			resource = attributes.getResourceId(4, NO_VALUE);
			if (resource != NO_VALUE) {
				// Without an image attribute the inflated drawable is cleared.
				leftItem.setImageResource(resource);
			} else {
				leftItem.setImageDrawable(null);
			}

			do {
				resource = attributes.getResourceId(7, NO_VALUE);
				if (resource != NO_VALUE) {
					text = getResources().getString(resource);
					break;
				}

				text = attributes.getString(7);
				if (StringUtils.isValid(text)) {
					break;
				}
			} while (false);
			if (StringUtils.isValid(text)) {
				leftItem.setText(text);
			}

			// The text size is attribute 5, the color attribute 6.
			textSize = attributes.getDimension(5, NO_VALUE);
			do {
				resource = attributes.getResourceId(6, NO_VALUE);
				if (resource != NO_VALUE) {
					color = getResources().getColor(resource);
					break;
				}

				color = attributes.getColor(6, NO_VALUE);
				if (color != NO_VALUE) {
					break;
				}
			} while (false);
			if (color == NO_VALUE) {
				// An unset color becomes 0, which is fully transparent text.
				color = 0;
			}

			// An unset size stays NO_VALUE, which is negative, so setTextStyle keeps the item's
			// current size.
			leftItem.setTextStyle(color, textSize);
		}

		if (rightItem != null) {
			int resource = NO_VALUE;
			String text = null;
			int color = NO_VALUE;
			float textSize = NO_VALUE;

			// The right item follows the same steps as the left, with indices 8 to 11.
			resource = attributes.getResourceId(8, NO_VALUE);
			if (resource != NO_VALUE) {
				rightItem.setImageResource(resource);
			} else {
				rightItem.setImageDrawable(null);
			}

			do {
				resource = attributes.getResourceId(11, NO_VALUE);
				if (resource != NO_VALUE) {
					text = getResources().getString(resource);
					break;
				}

				text = attributes.getString(11);
				if (StringUtils.isValid(text)) {
					break;
				}
			} while (false);
			if (StringUtils.isValid(text)) {
				rightItem.setText(text);
			}

			textSize = attributes.getDimension(9, NO_VALUE);
			do {
				resource = attributes.getResourceId(10, NO_VALUE);
				if (resource != NO_VALUE) {
					color = getResources().getColor(resource);
					break;
				}

				color = attributes.getColor(10, NO_VALUE);
				if (color != NO_VALUE) {
					break;
				}
			} while (false);
			if (color == NO_VALUE) {
				color = 0;
			}

			rightItem.setTextStyle(color, textSize);
		}

		// Must come after every read; the array cannot be used once recycled.
		attributes.recycle();
	}
}
