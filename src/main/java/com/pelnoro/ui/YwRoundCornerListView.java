/*
 * A list view that changes its row selector on each touch-down to fit where the touched row sits:
 * only row, first, last or middle. This lets the pressed highlight follow rounded top and bottom
 * corners. It also keeps the first visible position in scrollPosition whenever scrolling stops.
 * initDefaults registers the view as its own scroll listener and turns off the scrolling cache,
 * fading edges and scrollbars.
 */
package com.pelnoro.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;

import com.pelnoro.nsfwlib.base.BaseListView;

public class YwRoundCornerListView extends BaseListView implements AbsListView.OnScrollListener {

	/**
	 * Updated only when the scroll state becomes idle.
	 */
	public int scrollPosition;

	public YwRoundCornerListView(Context context) {
		super(context);
	}

	public YwRoundCornerListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public YwRoundCornerListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected final void initDefaults() {
		setOnScrollListener(this);
		setScrollingCacheEnabled(false);
		setCacheColorHint(Color.TRANSPARENT);
		setScrollbarFadingEnabled(false);
		setVerticalFadingEdgeEnabled(false);
		setVerticalScrollBarEnabled(false);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Only ACTION_DOWN picks a selector; other events go straight to the list view.
		if (ev.getAction() != MotionEvent.ACTION_DOWN) {
			return super.onInterceptTouchEvent(ev);
		}
		int x = (int) ev.getX();
		int y = (int) ev.getY();
		// pointToPosition returns −1 when no row is under the touch, which leaves the selector
		// unchanged.
		int touchPositon = pointToPosition(x, y);
		// 按触点所在行的位置选用圆角选择器
		if (touchPositon == 0) {
			// Row 0 of a one-row list takes the single selector. With three rows: 0 top, 1 middle,
			// 2 bottom.
			if (getAdapter().getCount() == 1) {
				setSelector(ThemeColors.singleSelector);
			} else {
				setSelector(ThemeColors.topSelector);
			}
		} else if (touchPositon == (getAdapter().getCount() - 1)) {
			setSelector(ThemeColors.bottomSelector);
		} else if (touchPositon != -1) {
			setSelector(ThemeColors.middleSelector);
		}
		// The touch is never intercepted here; the list view's own result is returned.
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE) {
			scrollPosition = getFirstVisiblePosition();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}
}
