/*
 * Holds the layout StatusView inflates; set it before a StatusView is constructed to swap layouts.
 */
package com.pelnoro.nsfwlib.base;

import com.pelnoro.nsfwlib.R;

public final class LayoutIds {
	public static int statusLayout = R.layout.foot_view;
}
