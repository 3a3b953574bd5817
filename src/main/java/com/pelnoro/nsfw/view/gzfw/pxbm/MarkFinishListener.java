/*
 * Dialog button listener that finishes the PxbmMarkFragment's activity on any button press;
 * requestCode and which are ignored.
 */
package com.pelnoro.nsfw.view.gzfw.pxbm;

import com.pelnoro.ui.DimensionListener;

final class MarkFinishListener implements DimensionListener {
	final PxbmMarkFragment fragment;

	MarkFinishListener(final PxbmMarkFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onButtonClicked(int requestCode, int which) {

		this.fragment.activity.finish();
	}
}
