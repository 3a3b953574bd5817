package com.pelnoro.nsfwlib.base;

import com.pelnoro.nsfwlib.R;

/**
 * Mutable static holding the selector drawable of the list views.
 */
public final class ConstValues {
	public static int listSelector = R.drawable.listview_selector;
}
