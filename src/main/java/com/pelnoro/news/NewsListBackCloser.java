package com.pelnoro.news;

import com.pelnoro.ui.DimensionListener;

/**
 * Same as NewsListCloser: any dimension change finishes the activity.
 */
final class NewsListBackCloser implements DimensionListener
{
	final YwNewsListFragment fragment;

	NewsListBackCloser(YwNewsListFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onDimensionChanged(int oldDimension, int newDimension)
	{
		this.fragment.activity.finish();
	}
}
