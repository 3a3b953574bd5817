package com.pelnoro.news;

import com.pelnoro.ui.DimensionListener;

/**
 * Any button of the dialog finishes the activity of the category news list.
 */
final class NewsCategoryCloser implements DimensionListener
{
	final YwCategoryNewsListFragment fragment;

	NewsCategoryCloser(YwCategoryNewsListFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onButtonClicked(int requestCode, int which)
	{
		this.fragment.activity.finish();
	}
}
