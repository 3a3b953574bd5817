package com.pelnoro.nsfwlib.view;

import com.pelnoro.nsfwlib.Colors;

public final class ThemeColors {

    /**
     * Mutable static, so a change affects every later tab selection.
     */
    public static int primaryColor = Colors.tabSelectedBackground;
}
