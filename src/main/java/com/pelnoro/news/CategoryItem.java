/*
 * Holds the label and the optional icon that CategoryAdapter draws for one category row.
 */
package com.pelnoro.news;

import android.graphics.drawable.Drawable;

public final class CategoryItem {

	// ***[变量区]************************************************************************************
	public Drawable icon;
	public String label;

}
