package com.pelnoro.news;

import com.pelnoro.ui.DimensionListener;

/**
 * Same as NewsCategoryCloser: any button of the dialog finishes the activity.
 */
final class NewsCategoryBackCloser implements DimensionListener
{
	final YwCategoryNewsListFragment fragment;

	NewsCategoryBackCloser(YwCategoryNewsListFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onButtonClicked(int requestCode, int which)
	{
		this.fragment.activity.finish();
	}
}
