/*
 * List view that measures its full content height so it can sit inside a scroll view without
 * scrolling on its own.
 */
package com.pelnoro.cno.o;

import android.content.Context;
import android.util.AttributeSet;

import com.pelnoro.ui.YwRoundCornerListView;

public class YwOrgDetailListView extends YwRoundCornerListView {

	public YwOrgDetailListView(Context context) {
		super(context);
	}

	public YwOrgDetailListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public YwOrgDetailListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Integer.MAX_VALUE >> 2 is the largest size that fits a MeasureSpec. Paired with AT_MOST,
		// it lets the list report the height of all its rows.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
