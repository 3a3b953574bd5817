/*
 * Adds a search bar to the news list, which sits inside a BaseSearchListView. Each load from page
 * 1 takes the bar's text as the search title, or none when the text is blank. onSearch only calls
 * beginRefresh, which reaches onLoadMore through the footer controller.
 */
package com.pelnoro.news;

import com.pelnoro.nsfwlib.base.BaseSearchListView;
import com.pelnoro.ui.ListFooterController;

import wyp.library.ui.listview.SearchListener;
import wyp.library.util.StringUtils;

public class YwNewsSearchListFragment extends YwNewsListFragment implements SearchListener {

	// ***[变量区]************************************************************************************
	protected BaseSearchListView searchListView;
	public static int newsSearchLayoutId;

	// ***[方法区]***********************************************************************************

	@Override
	public final Object getLayoutOrView() {
		return newsSearchLayoutId;
	}

	@Override
	public void initView() {
		if (loader == null) {
			loader = new NewsListLoader(requestId, this, 0);
		}

		searchListView = (BaseSearchListView) findViewSafe(getViewId("search_listview"));
		loadingHelper = new ListFooterController(activity, searchListView.listView, true);
		loadingHelper.setListeners(this, this);
		searchListView.searchListener = this;

		searchListView.listView.setAdapter(adapter);
		loadingHelper.beginRefresh();
	}


	@Override
	public final void onLoadMore() {
		String title = searchListView.searchBar.editText.getText().toString();
		if (StringUtils.isValid(title)) {
			// The title stays on paging, so later pages fetched by onRefresh use the same filter.
			loader.paging.searchTitle = title;
		} else {
			loader.paging.searchTitle = null;
		}
		loader.loadFirstPage();
	}

	@Override
	public void onSearch() {
		loadingHelper.beginRefresh();
	}
}
