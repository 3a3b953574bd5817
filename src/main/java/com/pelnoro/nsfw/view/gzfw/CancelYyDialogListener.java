package com.pelnoro.nsfw.view.gzfw;

import com.pelnoro.ui.DimensionListener;

/**
 * Closes the cancel screen once its success message is dismissed.
 */
final class CancelYyDialogListener implements DimensionListener {
	final CancelYyFragment fragment;

	CancelYyDialogListener(CancelYyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onButtonClicked(int requestCode, int which) {
		// Every button, whatever its code, finishes the hosting activity, not just the fragment.
		this.fragment.activity.finish();
	}
}
