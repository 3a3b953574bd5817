package com.pelnoro.nsfw.view;

import com.pelnoro.nsfw.UpdateManager;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.ui.DimensionListener;

final class LaunchChoiceListener implements DimensionListener{
	
	final LaunchActivity activity;
	
	LaunchChoiceListener(LaunchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onButtonClicked(final int requestCode, int which) {
		// which == 0 continues launch with a null sender and result; any other value starts the
		// update check.
		if(which == 0)
			activity.onFragmentResult((BaseFragment)null, (Object)null);
		else{
			new UpdateManager(activity, activity).checkUpdate();
		}
	}
}
