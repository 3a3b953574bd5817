/*
 * Confirmation-dialog callback for SuccessScreenshotClickListener; any button press finishes the
 * success screen's activity, reached through the listener's fragment.
 */
package com.pelnoro.nsfw.view.gzfw.zxsyy;

import com.pelnoro.ui.DimensionListener;

final class SuccessScreenshotDismissCallback implements DimensionListener {
	final SuccessScreenshotClickListener listener;

	SuccessScreenshotDismissCallback(SuccessScreenshotClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onButtonClicked(int requestCode, int which) {
		listener.fragment.activity.finish();
	}
}
