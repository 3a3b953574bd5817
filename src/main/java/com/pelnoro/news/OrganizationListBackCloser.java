package com.pelnoro.news;

import com.pelnoro.ui.DimensionListener;

/**
 * Same as OrganizationListCloser: any button of the dialog finishes the activity.
 */
final class OrganizationListBackCloser implements DimensionListener
{
	final YwOrganizationListFragment fragment;

	OrganizationListBackCloser(YwOrganizationListFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onButtonClicked(int requestCode, int which)
	{
		this.fragment.activity.finish();
	}
}
