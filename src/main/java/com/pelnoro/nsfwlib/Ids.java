package com.pelnoro.nsfwlib;

/**
 * View ids in the library's layouts.
 */
public final class Ids {
    public static final int YW_MESSAGE_DIALOG_CONTAINER = R.id.yw_message_dialog_container;
    public static final int YW_MESSAGE_DIALOG_TITLE = R.id.yw_message_dialog_title;
    public static final int YW_MESSAGE_DIALOG_MESSAGE = R.id.yw_message_dialog_message;
    public static final int YW_MESSAGE_DIALOG_BUTTON_CONTAINER = R.id.yw_message_dialog_buttons;
    public static final int YW_NAVIGATION_BAR_LEFT = R.id.yw_navigation_bar_left;
    public static final int YW_NAVIGATION_BAR_RIGHT = R.id.yw_navigation_bar_right;
    public static final int YW_NAVIGATION_BAR_TITLE = R.id.yw_navigation_bar_title;
    public static final int YW_CALENDAR_VIEW_MONTH = R.id.yw_calendar_month;
    public static final int YW_PREV_BUTTON = R.id.yw_calendar_prev;
    public static final int YW_NEXT_BUTTON = R.id.yw_calendar_next;
    public static final int YW_CALENDAR_VIEW_DAY_GRID = R.id.yw_calendar_days;
    public static final int YW_DAY_CELL_BUTTON = R.id.yw_day_cell_button;
    public static final int YW_DAY_CELL_TEXT = R.id.yw_day_cell_text;
    public static final int YW_DAY_CELL_EVENT_TEXT = R.id.yw_day_cell_event;
    public static final int tabIcon = R.id.yw_tab_icon;
    public static final int tabLabel = R.id.yw_tab_label;
    public static final int tabBadge = R.id.yw_tab_badge;
    public static final int guideIndicators = R.id.yw_guide_indicators;
    public static final int guidePager = R.id.yw_guide_pager;
    public static final int mapList = R.id.yw_map_list;
    public static final int mapName = R.id.yw_map_name;
    public static final int mapIcon = R.id.yw_map_icon;
    public static final int statusText = R.id.status_text;
    public static final int retryButton = R.id.status_retry;
    public static final int loadingView = R.id.status_loading;
    public static final int categoryLabel = R.id.yw_category_label;
    public static final int n = R.id.yw_popup_list;
    public static final int orgImage = R.id.yw_org_image;
    public static final int scrollView = R.id.yw_org_scroll;
    public static final int container = R.id.yw_org_container;
    public static final int listView = R.id.yw_org_list;
}
