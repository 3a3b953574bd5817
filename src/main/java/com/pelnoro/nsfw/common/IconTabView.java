/*
 * A labelled icon tab that can only be built through create, which records its default and active
 * icon resources and starts it deselected.
 */
package com.pelnoro.nsfw.common;

import android.content.Context;

import com.pelnoro.nsfwlib.view.LabelIconView;

public final class IconTabView extends LabelIconView {

    private IconTabView(final Context context, final String label) {
        super(context, label);
    }

    public static IconTabView create(final Context context, final int defaultIcon, final int
            activeIcon, final String label) {
        final IconTabView view = new IconTabView(context, label);
        view.defaultIcon = defaultIcon;
        view.activeIcon = activeIcon;
        view.deselect();
        return view;
    }
}
