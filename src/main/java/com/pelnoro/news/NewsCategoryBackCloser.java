package com.pelnoro.news;

import com.pelnoro.ui.DimensionListener;

/**
 * Same as NewsCategoryCloser: any dimension change finishes the activity.
 */
final class NewsCategoryBackCloser implements DimensionListener
{
	final YwCategoryNewsListFragment fragment;

	NewsCategoryBackCloser(YwCategoryNewsListFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onDimensionChanged(int oldDimension, int newDimension)
	{
		this.fragment.activity.finish();
	}
}
