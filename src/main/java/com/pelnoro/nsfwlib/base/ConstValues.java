package com.pelnoro.nsfwlib.base;

import com.pelnoro.nsfwlib.R;

/**
 * Mutable static holding the placeholder drawable id.
 */
public final class ConstValues {
	public static int value = R.drawable.listview_selector;
}
