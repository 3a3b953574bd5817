/*
 * Dialog button callback for the expert info screen: any button press finishes the hosting
 * activity of the fragment.
 */
package com.pelnoro.nsfw.view.gzfw.zxsyy;

import com.pelnoro.ui.DimensionListener;

final class InfoDialogCallback implements DimensionListener{
	final ZxsInfoFragment fragment;

	InfoDialogCallback(ZxsInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onButtonClicked(int requestCode, int which) {
		fragment.activity.finish();
	}
}
