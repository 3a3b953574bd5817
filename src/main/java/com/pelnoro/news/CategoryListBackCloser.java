package com.pelnoro.news;

import com.pelnoro.ui.DimensionListener;

/**
 * Same as CategoryListCloser: any dimension change finishes the activity.
 */
final class CategoryListBackCloser implements DimensionListener
{
	final YwCategoryListFragment fragment;

	CategoryListBackCloser(YwCategoryListFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onDimensionChanged(int oldDimension, int newDimension)
	{
		this.fragment.activity.finish();
	}
}
