package com.pelnoro.news;

import com.pelnoro.ui.DimensionListener;

/**
 * Any button of the dialog finishes the organization list's activity.
 */
final class OrganizationListCloser implements DimensionListener
{
	final YwOrganizationListFragment fragment;

	OrganizationListCloser(YwOrganizationListFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onButtonClicked(int requestCode, int which)
	{
		this.fragment.activity.finish();
	}
}
