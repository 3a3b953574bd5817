/*
 * Holds the colour resource id that LabelIconView uses as its selected background.
 */
package com.pelnoro.nsfwlib.view;

import com.pelnoro.nsfwlib.R;

public final class ThemeColors {

    /**
     * Public and mutable, so assigning another id changes later selections.
     */
    public static int primaryColor = R.color.tab_selected_bg;
}
