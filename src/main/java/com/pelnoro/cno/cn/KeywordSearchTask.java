package com.pelnoro.cno.cn;

import com.pelnoro.news.CategoryLoader;
import com.pelnoro.news.NewsListLoader;

import wyp.library.task.TaskCallback;

/**
 * Category loader whose request carries a title keyword in place of a category.
 */
public final class KeywordSearchTask extends CategoryLoader implements TaskCallback {
	
	public KeywordSearchTask( final int requestId, final String keywords) {
		super(requestId,null, 0);
		this.paging.searchNewsTitle = keywords;
	}
	
	@Override
	public final void onTaskSuccess(final int requestId, final Object data) {
		// Results are parsed by a NewsListLoader built with this task's listener, so both kinds of
		// list report in the same way; it writes the page counts into this task's paging, so page 1
		// replaces the list and later pages append.
		NewsListLoader parser = new NewsListLoader(0,this.listener,0);
		parser.paging = this.paging;
		parser.onTaskSuccess(requestId, data);
	}
}
