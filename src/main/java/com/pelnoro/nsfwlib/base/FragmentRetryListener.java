/*
 * Forwards a retry click to the fragment's hideKeyboardAndFinish.
 */
package com.pelnoro.nsfwlib.base;

import android.view.View;

final class FragmentRetryListener implements View.OnClickListener {
	final BaseFragment fragment;

	FragmentRetryListener(final BaseFragment baseFragment) {
		fragment = baseFragment;
	}

	@Override
	public final void onClick(final View v) {
		fragment.hideKeyboardAndFinish();
	}
}
