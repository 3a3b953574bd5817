package com.pelnoro.news;

import com.pelnoro.ui.DimensionListener;

/**
 * Any button of the dialog finishes the activity holding the category list.
 */
final class CategoryListCloser implements DimensionListener
{
	final YwCategoryListFragment fragment;

	CategoryListCloser(YwCategoryListFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onButtonClicked(int requestCode, int which)
	{
		this.fragment.activity.finish();
	}
}
