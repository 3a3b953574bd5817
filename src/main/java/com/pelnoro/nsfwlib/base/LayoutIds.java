package com.pelnoro.nsfwlib.base;

import com.pelnoro.nsfwlib.Layouts;

/**
 * Mutable static, so the layout can be replaced before any StatusView is built.
 */
public final class LayoutIds {
	public static int layoutId = Layouts.statusLayout;
}
