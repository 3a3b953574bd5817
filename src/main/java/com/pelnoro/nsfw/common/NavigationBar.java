/*
 * A navigation bar that adds nothing to YwNavigationBar; its three constructors pass the standard
 * View arguments through, so it can be made in code or from layout XML.
 */
package com.pelnoro.nsfw.common;

import android.content.Context;
import android.util.AttributeSet;

import com.pelnoro.ui.YwNavigationBar;

public class NavigationBar extends YwNavigationBar {

    public NavigationBar(final Context context) {
        super(context);
    }

    public NavigationBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public NavigationBar(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }
}
