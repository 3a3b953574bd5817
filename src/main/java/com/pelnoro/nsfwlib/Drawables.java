package com.pelnoro.nsfwlib;

/**
 * Images and backgrounds of the library's views.
 */
public final class Drawables {
    /** Default list row selector. */
    public static final int placeholder = R.drawable.listview_selector;
    public static final int mapMarker = R.drawable.yw_map_marker;
    public static final int indicatorOn = R.drawable.indicator_on;
    public static final int indicatorOff = R.drawable.indicator_off;
    public static final int indicatorInitialOn = R.drawable.indicator_on;
    public static final int indicatorInitialOff = R.drawable.indicator_off;
    public static final int badgeDot = R.drawable.yw_badge_dot;
    public static final int badgeBackground = R.drawable.yw_badge_bg;
    public static final int YW_DAY_CELL_BG_TODAY = R.drawable.yw_day_cell_today;
    public static final int spinnerArrow = R.drawable.yw_spinner_arrow;
    public static final int dialogBackground = R.drawable.yw_dialog_bg;
    public static final int dialogTitleBackground = R.drawable.yw_dialog_title_bg;
}
