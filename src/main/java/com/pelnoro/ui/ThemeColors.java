package com.pelnoro.ui;

import com.pelnoro.nsfwlib.R;

/**
 * Row selectors of YwRoundCornerListView: a single row, the top, the bottom and a middle row.
 */
public final class ThemeColors {

    /**
     * Static and not final, so they can be reassigned; all four start as the same drawable.
     */
    public static int singleSelector = R.drawable.listview_selector;
    public static int topSelector = R.drawable.listview_selector;
    public static int bottomSelector = R.drawable.listview_selector;
    public static int middleSelector = R.drawable.listview_selector;
}
