package com.pelnoro.nsfwlib.base;

import com.pelnoro.nsfwlib.Drawables;

/**
 * Mutable static holding the placeholder drawable id.
 */
public final class ConstValues {
	public static int value = Drawables.placeholder;
}
