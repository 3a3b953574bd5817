package com.pelnoro.ui;

import com.pelnoro.nsfwlib.Drawables;

/**
 * Row selectors of YwRoundCornerListView: a single row, the top, the bottom and a middle row.
 */
public final class ThemeColors {

    public static int colorPrimary = Drawables.placeholder;
    public static int colorAccent = Drawables.placeholder;
    public static int colorBackground = Drawables.placeholder;
    public static int colorText = Drawables.placeholder;
}
