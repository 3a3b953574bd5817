package com.pelnoro.news;

import com.pelnoro.ui.DimensionListener;

/**
 * Same as CategoryListCloser: any button of the dialog finishes the activity.
 */
final class CategoryListBackCloser implements DimensionListener
{
	final YwCategoryListFragment fragment;

	CategoryListBackCloser(YwCategoryListFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onButtonClicked(int requestCode, int which)
	{
		this.fragment.activity.finish();
	}
}
