/*
 * Dialog button callback: any button press finishes the activity of the owning organization list
 * fragment.
 */
package com.pelnoro.cno.o;

import com.pelnoro.ui.DimensionListener;

final class FinishCallback implements DimensionListener {
	final YwOrgListFragment owner;

	FinishCallback(YwOrgListFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onButtonClicked(int requestCode, int which) {
		this.owner.activity.finish();
	}
}
