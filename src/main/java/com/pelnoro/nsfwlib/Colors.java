package com.pelnoro.nsfwlib;

/**
 * Colours of the library's views.
 */
public final class Colors {
    public static final int tabSelectedBackground = R.color.tab_selected_bg;
    public static final int YW_TITLE_BG = R.color.yw_title_bg;
    public static final int YW_DAY_CELL_TEXT_DEACTIVE = R.color.yw_day_text_inactive;
    public static final int YW_DAY_CELL_TEXT_SUNDAY = R.color.yw_day_text_sunday;
    public static final int YW_DAY_CELL_TEXT_SATURDAY = R.color.yw_day_text_saturday;
    public static final int YW_DAY_CELL_TEXT_WORKDAY = R.color.yw_day_text_workday;
    public static final int YW_MARKED = R.color.yw_day_marked;
    public static final int YW_EVENT_BG = R.color.yw_day_bg;
}
