package com.pelnoro.news;

import com.pelnoro.ui.DimensionListener;

/**
 * Any change of dimension finishes the activity holding the category list.
 */
final class CategoryListCloser implements DimensionListener
{
	final YwCategoryListFragment fragment;

	CategoryListCloser(YwCategoryListFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onDimensionChanged(int oldDimension, int newDimension)
	{
		this.fragment.activity.finish();
	}
}
