/*
 * Lists the twelve widget style attribute ids in a fixed order, so code indexing this array
 * depends on each position.
 */
package com.pelnoro.nsfwlib;

public final class StyleableIds
{

    public static final int ATTR_IDS[] = {
        R.attr.ywTextViewStyle, R.attr.ywButtonStyle, R.attr.ywImageButtonStyle, R.attr.ywImageViewStyle, R.attr.ywRadioButtonStyle, R.attr.ywCheckBoxStyle, R.attr.ywEditTextStyle, R.attr.ywStaticFrameLayout2Style, R.attr.ywStaticFrameLayout8Style, R.attr.ywStaticFrameLayout9Style, R.attr.ywStaticFrameLayout10Style, R.attr.ywStaticFrameLayout11Style
    };
}
