/*
 * Dialog listener that finishes the activity hosting the given WjdcFragment on any button,
 * ignoring requestCode and which.
 */
package com.pelnoro.nsfw.view.settings;

import com.pelnoro.ui.DimensionListener;

final class WjdcCloseCallback implements DimensionListener {
    final WjdcFragment fragment;

    WjdcCloseCallback(WjdcFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onButtonClicked(int requestCode, int which) {
        fragment.activity.finish();
    }
}
