package com.pelnoro.news;

import com.pelnoro.ui.DimensionListener;

/**
 * Any dimension change finishes the news list's activity.
 */
final class NewsListCloser implements DimensionListener
{
	final YwNewsListFragment fragment;

	NewsListCloser(YwNewsListFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onDimensionChanged(int oldDimension, int newDimension)
	{
		this.fragment.activity.finish();
	}
}
