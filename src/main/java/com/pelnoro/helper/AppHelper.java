package com.pelnoro.helper;

import com.pelnoro.nsfwlib.base.BaseActivity;

/**
 * Helper bound to the screen that creates it.
 */
public final class AppHelper {

    public final BaseActivity activity;

    public AppHelper(BaseActivity activity) {
        // Keeps the activity for as long as the helper is kept.
        this.activity = activity;
    }
}
