package com.pelnoro.ui;

import com.pelnoro.nsfwlib.R;

/**
 * Look of MessageDialog. The app sets the title colour (textColor), the button text colour
 * (buttonTextColor) and the button backgrounds; the rest keep these defaults.
 */
public final class UiStyle {

    /** Title text colour. */
    public static int textColor = 0xff000000;
    /** Button text colour. */
    public static int buttonTextColor = 0xffffffff;
    /** Background of a single button, and of the first, last and middle ones of several. */
    public static int singleButtonBackground = R.drawable.listview_selector;
    /**
     * Left is the first of several buttons, right the last, and center any between them.
     */
    public static int leftButtonBackground = R.drawable.listview_selector;
    public static int rightButtonBackground = R.drawable.listview_selector;
    public static int centerButtonBackground = R.drawable.listview_selector;
    /** Background of the whole dialog. */
    public static int dialogBackground = R.drawable.yw_dialog_bg;
    /** Background of the title. */
    public static int titleBackground = R.drawable.yw_dialog_title_bg;
    /** Text sizes in sp: title, message and buttons. */
    public static float textSize = 18;
    /**
     * Also read as sp, like textSize.
     */
    public static float subTextSize = 16;
    public static float buttonTextSize = 16;
    /** Message text colour. */
    public static int subTextColor = 0xff333333;
    /** Colour of the line between buttons. */
    public static int dividerColor = 0xffdddddd;
}
