package com.pelnoro.news;

import com.pelnoro.ui.DimensionListener;

/**
 * Same as NewsListCloser: any button of the dialog finishes the activity.
 */
final class NewsListBackCloser implements DimensionListener
{
	final YwNewsListFragment fragment;

	NewsListBackCloser(YwNewsListFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onButtonClicked(int requestCode, int which)
	{
		this.fragment.activity.finish();
	}
}
