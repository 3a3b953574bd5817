package com.pelnoro.nsfw.view.swzs;

import com.pelnoro.ui.DimensionListener;

/**
 * Closes the owner's activity when the dialog reports back, whatever the request code or button.
 */
final class FinishListener implements DimensionListener {
    final GtjnFragment owner;

    FinishListener(GtjnFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onButtonClicked(int requestCode, int which) {
    	owner.activity.finish();
    }
}
