package com.pelnoro.news;

import com.pelnoro.ui.DimensionListener;

/**
 * Same as OrganizationListCloser: any dimension change finishes the activity.
 */
final class OrganizationListBackCloser implements DimensionListener
{
	final YwOrganizationListFragment fragment;

	OrganizationListBackCloser(YwOrganizationListFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onDimensionChanged(int oldDimension, int newDimension)
	{
		this.fragment.activity.finish();
	}
}
