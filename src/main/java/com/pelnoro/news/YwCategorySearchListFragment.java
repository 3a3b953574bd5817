/*
 * Adds a search bar to the category list, which sits inside a BaseSearchListView. onSearch calls
 * beginRefresh, and the footer controller then reaches onLoadMore. onLoadMore copies non-empty
 * search text into the paging request, or clears the title when the text is blank, and loads page
 * 1.
 */
package com.pelnoro.news;

import com.pelnoro.nsfwlib.base.BaseSearchListView;
import com.pelnoro.ui.ListFooterController;

import wyp.library.ui.listview.SearchListener;
import wyp.library.util.StringUtils;

public class YwCategorySearchListFragment extends YwCategoryListFragment implements SearchListener {

	// ***[变量区]************************************************************************************
	protected BaseSearchListView searchListView;
	public static int categorySearchLayoutId;

	// ***[方法区]***********************************************************************************

	@Override
	public final Object getLayoutOrView() {
		return categorySearchLayoutId;
	}

	@Override
	public void initView() {
		// When no category id came through the constructor, the loader is built from requestId
		// instead.
		if (loader == null) {
			loader = new CategoryLoader(requestId, this, 0);
		}

		searchListView = (BaseSearchListView) findViewSafe(getViewId("search_listview"));
		loadingHelper = new ListFooterController(activity, searchListView.listView, false);
		loadingHelper.setListeners(this, this);
		searchListView.searchListener = this;

		searchListView.listView.setAdapter(adapter);
		loadingHelper.beginRefresh();
	}


	@Override
	public final void onLoadMore() {
		// The text is read at each reload, so a pull-down keeps the current search text.
		String title = searchListView.searchBar.editText.getText().toString();
		if (StringUtils.isValid(title)) {
			loader.paging.searchTitle = title;
		} else {
			loader.paging.searchTitle = null;
		}
		loader.loadFirstPage();
	}

	/**
	 * beginRefresh leads back into onLoadMore, which reloads page 1 with the new search text.
	 */
	@Override
	public final void onSearch() {
		loadingHelper.beginRefresh();
	}
}
