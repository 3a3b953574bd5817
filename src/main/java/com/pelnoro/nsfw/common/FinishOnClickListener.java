/*
 * Click listener that finishes the WebActivity it was given, so any view it is attached to acts as
 * a back button.
 */
package com.pelnoro.nsfw.common;

import android.view.View;

/*
 * 返回事件监听器
 */
final class FinishOnClickListener implements View.OnClickListener {

    final WebActivity activity;

    FinishOnClickListener(WebActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
