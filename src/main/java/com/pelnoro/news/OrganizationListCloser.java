package com.pelnoro.news;

import com.pelnoro.ui.DimensionListener;

/**
 * Any dimension change finishes the organization list's activity.
 */
final class OrganizationListCloser implements DimensionListener
{
	final YwOrganizationListFragment fragment;

	OrganizationListCloser(YwOrganizationListFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onDimensionChanged(int oldDimension, int newDimension)
	{
		this.fragment.activity.finish();
	}
}
