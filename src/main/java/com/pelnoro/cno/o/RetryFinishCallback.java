/*
 * Dialog callback used for unexpected errors: any button press finishes the owning fragment's
 * activity, the same as FinishCallback.
 */
package com.pelnoro.cno.o;

import com.pelnoro.ui.DimensionListener;

final class RetryFinishCallback implements
		DimensionListener {
	final YwOrgListFragment owner;

	RetryFinishCallback(final YwOrgListFragment activity) {
		this.owner = activity;
	}

	@Override
	public final void onButtonClicked(int requestCode, int which) {
		this.owner.activity.finish();
	}
}
