package com.pelnoro.news;

import com.pelnoro.nsfwlib.task.PageRequest;

import java.util.HashMap;

import wyp.library.task.TaskCallback;
import wyp.library.util.StringUtils;

public abstract class ListLoader implements TaskCallback {

	// ***[变量区]************************************************************************************
	protected final static HashMap pageCache = new HashMap();
	public static boolean useCache = true;

	protected int pageIndex = 1;
	public PageRequest paging;
	protected TaskCallback listener;

	// ***[构造区]***********************************************************************************
	public ListLoader(int requestId, TaskCallback listener, int pageCount) {
		this.listener = listener;
		this.paging = new PageRequest(requestId, getPageUrl(), pageCount);
	}

	// ***[方法区]***********************************************************************************
	protected abstract String getPageUrl();

	// ******** 私有区 ********
	private void requestPage() {
		String cached = (String) pageCache.get(paging.buildCacheKey(pageIndex));
		// A cached string is delivered synchronously through onTaskSuccess, the same callback used
		// for fresh data.
		if (useCache && !StringUtils.isInvalid(cached)) {
			onTaskSuccess(paging.getRequestId(), cached);
		} else {
			FetchTask task = new FetchTask(paging.getExtra(), paging.getRequestId(), this);
			task.execute(new HashMap[] { paging.buildParams(pageIndex) });
		}
	}

	// ******** 公有区 ********
	public final void setListener(TaskCallback listener) {
		if (listener != null) this.listener = listener;
	}

	public final int getRequestId() {
		return paging.getRequestId();
	}

	public final void reload() {
		loadFirstPage();
	}

	public final void loadFirstPage() {
		pageIndex = 1;
		// Page 1 is always fetched anew, so a reload never hands back an old first page.
		pageCache.remove(paging.buildCacheKey(pageIndex));
		requestPage();
	}

	public final boolean loadNextPage() {
		boolean success = false;
		if (hasMore()) {
			success = true;
			// The next page is derived from paging.pageNum, not pageIndex. For example, a
			// pageNum of 2 gives page 3.
			pageIndex = paging.pageNum + 1;
			requestPage();
		}
		return success;
	}

	public final boolean hasMore() {
		// More pages remain while pageNum is below totalPages.
		return paging.pageNum < paging.totalPages;
	}

}
