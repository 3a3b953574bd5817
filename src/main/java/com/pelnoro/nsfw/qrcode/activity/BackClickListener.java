/*
 * Click listener that finishes the CaptureActivity it holds; the scan screen sets it on the
 * navigation bar's left item.
 */
package com.pelnoro.nsfw.qrcode.activity;

import android.view.View;

/*
 *   on button click.
 */
final class BackClickListener implements View.OnClickListener {

    final CaptureActivity activity;

    BackClickListener(CaptureActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        // go back.
        activity.finish();
    }
}
