package com.pelnoro.nsfw.view.settings;

import com.pelnoro.ui.DimensionListener;

final class FinishListener implements DimensionListener {
	final YjfkFragment fragment;
	
	FinishListener(YjfkFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onDimensionChanged(int arg0, int arg1) {
		fragment.activity.finish();
	}

}
