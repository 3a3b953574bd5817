/*
 * Shows a KeywordSearchTask's results by making that task this list's loader and pointing its
 * listener here.
 */
package com.pelnoro.cno.cn;

import com.pelnoro.news.YwNewsListFragment;

public class YwCnSearchResultListFragment extends YwNewsListFragment {

	public YwCnSearchResultListFragment(KeywordSearchTask keywordSearchTask) {
		this.loader= keywordSearchTask;
		loader.setListener(this);
	}
}
