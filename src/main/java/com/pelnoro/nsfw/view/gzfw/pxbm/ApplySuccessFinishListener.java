package com.pelnoro.nsfw.view.gzfw.pxbm;

import com.pelnoro.ui.DimensionListener;

final class ApplySuccessFinishListener implements DimensionListener {
	final PxbmApplySuccessFragment fragment;

	ApplySuccessFinishListener(final PxbmApplySuccessFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onDimensionChanged(int paramInt1, int paramInt2) {
		this.fragment.activity.finish();
	}
}
