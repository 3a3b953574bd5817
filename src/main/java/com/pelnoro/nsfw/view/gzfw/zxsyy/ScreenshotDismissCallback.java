/*
 * Dialog callback created by ScreenshotClickListener after a saved screenshot; any button press
 * finishes the activity owning that listener's fragment.
 */
package com.pelnoro.nsfw.view.gzfw.zxsyy;

import com.pelnoro.ui.DimensionListener;

final class ScreenshotDismissCallback implements DimensionListener {
	final ScreenshotClickListener listener;

	ScreenshotDismissCallback(ScreenshotClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onButtonClicked(int requestCode, int which) {
		listener.fragment.activity.finish();
	}
}
