package com.pelnoro.nsfw.view.swzs;

import com.pelnoro.ui.DimensionListener;

/**
 * Closes the owner's activity when the dialog reports back, whatever the width or height.
 */
final class FinishListener implements DimensionListener {
    final GtjnFragment owner;

    FinishListener(GtjnFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onDimensionChanged(int dialogWidth, int dialogHeight) {
    	owner.activity.finish();
    }
}
