package com.pelnoro.news;

import com.pelnoro.ui.DimensionListener;

/**
 * Any button of the dialog finishes the news list's activity.
 */
final class NewsListCloser implements DimensionListener
{
	final YwNewsListFragment fragment;

	NewsListCloser(YwNewsListFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onButtonClicked(int requestCode, int which)
	{
		this.fragment.activity.finish();
	}
}
