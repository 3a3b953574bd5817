package com.pelnoro.news;

import com.pelnoro.ui.DimensionListener;

/**
 * Any dimension change finishes the activity of the category news list.
 */
final class NewsCategoryCloser implements DimensionListener
{
	final YwCategoryNewsListFragment fragment;

	NewsCategoryCloser(YwCategoryNewsListFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onDimensionChanged(int oldDimension, int newDimension)
	{
		this.fragment.activity.finish();
	}
}
