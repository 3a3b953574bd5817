package com.pelnoro.nsfwlib;

/**
 * Layouts of the library's views.
 */
public final class Layouts {
    public static final int YW_MESSAGE_DIALOG = R.layout.yw_message_dialog;
    public static final int YW_NAVIGATION_BAR = R.layout.yw_navigation_bar;
    public static final int YW_CALENDAR_VIEW = R.layout.yw_calendar_view;
    public static final int YW_DAY_CELL_VIEW = R.layout.yw_day_cell_view;
    public static final int tabItem = R.layout.yw_tab_item;
    public static final int guideFragment = R.layout.yw_guide_fragment;
    public static final int mapChooserDialog = R.layout.yw_map_chooser_dialog;
    public static final int mapChooserItem = R.layout.yw_map_chooser_item;
    public static final int statusLayout = R.layout.foot_view;
    public static final int categoryItem = R.layout.yw_category_item;
    public static final int orgDetail = R.layout.yw_org_detail;
}
