/*
 * Dialog button callback: on button index 1 it runs LaunchActivity's exit preparation, then ends
 * the process with status 0.
 */
package com.pelnoro.nsfw.view;

import com.pelnoro.ui.DimensionListener;

final class ExitAppListener implements DimensionListener{

	final LaunchActivity activity;
	ExitAppListener(LaunchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onButtonClicked(final int requestCode, int which) {
		if(which == 1){
			//退出应用
			LaunchActivity.prepareExit(activity);
			System.exit(0);
		}
	}
}
