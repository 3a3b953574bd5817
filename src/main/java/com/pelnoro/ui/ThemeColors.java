package com.pelnoro.ui;

import com.pelnoro.nsfwlib.Drawables;

/**
 * Row selectors of YwRoundCornerListView: a single row, the top, the bottom and a middle row.
 */
public final class ThemeColors {

    public static int singleSelector = Drawables.placeholder;
    public static int topSelector = Drawables.placeholder;
    public static int bottomSelector = Drawables.placeholder;
    public static int middleSelector = Drawables.placeholder;
}
