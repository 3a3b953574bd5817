/*
 * Dialog button listener that finishes the activity of its PxbmApplySuccessFragment on any button,
 * ignoring requestCode and which.
 */
package com.pelnoro.nsfw.view.gzfw.pxbm;

import com.pelnoro.ui.DimensionListener;

final class ApplySuccessFinishListener implements DimensionListener {
	final PxbmApplySuccessFragment fragment;

	ApplySuccessFinishListener(final PxbmApplySuccessFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onButtonClicked(int requestCode, int which) {
		this.fragment.activity.finish();
	}
}
