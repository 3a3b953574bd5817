/*
 * Holds the state the list fragments share: the footer controller that drives loading, the
 * adapter, their loaders' request id, and the item-tap listener.
 */
package com.pelnoro.news;

import com.pelnoro.nsfwlib.FragmentCallback;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.ui.ListFooterController;

import wyp.library.ui.listview.BaseListAdapter;

public abstract class YwCnoListFragment extends BaseFragment {

	// ***[变量区]************************************************************************************
	protected ListFooterController loadingHelper;
	public FragmentCallback itemClickListener;
	public BaseListAdapter adapter;
	public int requestId;

}
