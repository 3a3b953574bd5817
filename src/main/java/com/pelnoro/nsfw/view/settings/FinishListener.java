/*
 * Dialog button callback that finishes the host activity of the given YjfkFragment, whichever
 * button or request code fired it.
 */
package com.pelnoro.nsfw.view.settings;

import com.pelnoro.ui.DimensionListener;

final class FinishListener implements DimensionListener {
	final YjfkFragment fragment;
	
	FinishListener(YjfkFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onButtonClicked(int requestCode, int which) {
		fragment.activity.finish();
	}

}
