/*
 * Shows a paged news list and marks a tapped item as read. initView makes a NewsListLoader from
 * requestId when none is set, wires a ListFooterController to the list and starts the first load.
 * onLoadMore reloads page 1 and onRefresh fetches the next page. Results for other task ids are
 * ignored. Successes replace or extend the adapter's items, and failures show a message dialog
 * whose closer depends on the error type.
 */
package com.pelnoro.news;

import android.view.View;
import android.widget.AdapterView;

import com.pelnoro.nsfwlib.NsfwApplication;
import com.pelnoro.nsfwlib.base.BaseListView;
import com.pelnoro.nsfwlib.dao.MarkDao;
import com.pelnoro.nsfwlib.exception.NoDataException;
import com.pelnoro.nsfwlib.exception.NsfwException;
import com.pelnoro.nsfwlib.model.NewsDetail;
import com.pelnoro.ui.ListFooterController;
import wyp.library.ui.listview.refresh.LoadListener;
import com.pelnoro.ui.MessageDialog;

import java.util.ArrayList;

import wyp.library.task.TaskCallback;

public class YwNewsListFragment extends YwCnoListFragment implements AdapterView.OnItemClickListener,
		LoadListener, TaskCallback {

	// ***[变量区]************************************************************************************
	protected ListLoader loader;
	public static int newsListLayoutId;

	// ***[方法区]***********************************************************************************

	@Override
	public Object getLayoutOrView() {
		return newsListLayoutId;
	}

	@Override
	public void onTaskFailed(int taskId, Object result) {
		try {
			loadingHelper.setLoading(false);
		} catch (Exception e) {}
		// The footer is reset before the id check, so any failed task stops the loading state.
		if (taskId != loader.getRequestId()) return;
		// NoDataException gets a dialog with no closer; other NsfwException results and unknown
		// results get closers built around this fragment.
		if (result instanceof NoDataException) {
			MessageDialog.obtain(activity, -1, null);
			MessageDialog.showMessage("提示", ((NoDataException) result).getMessage(), "确定");
		} else if (result instanceof NsfwException) {
			MessageDialog.obtain(activity, -1, new NewsListCloser(this));
			MessageDialog.showMessage("提示", ((NsfwException) result).getMessage(), "确定");
		} else {
			MessageDialog.obtain(activity, -1, new NewsListBackCloser(this));
			MessageDialog.showMessage("提示", "发现一个异常", "确定");
		}
	}

	@Override
	public void initView() {
		if (loader == null) {
			loader = new NewsListLoader(requestId, this, 0);
		}

		BaseListView listView = (BaseListView) findViewSafe(getViewId("listview"));
		// The third argument is true here, while the category and organization lists pass false.
		loadingHelper = new ListFooterController(activity, listView, true);
		loadingHelper.setListeners(this, this);
		listView.setAdapter(adapter);
		loadingHelper.beginRefresh();
	}

	/**
	 * The data callback. If the paging pageNum is 1, the list is replaced; otherwise the new
	 * page is appended.
	 */
	@Override
	public void onTaskSuccess(int taskId, Object result) {
		if (taskId != loader.getRequestId()) return;

		if (loader.paging.pageNum == 1) {
			adapter.items = (ArrayList) result;
			adapter.notifyDataSetChanged();
		} else {
			adapter.addItems((ArrayList) result);
			adapter.notifyDataSetChanged();
		}
		// hasMore compares pageNum with totalPages, so the footer stays active only while pages
		// remain.
		loadingHelper.setLoading(loader.hasMore());
	}

	@Override
	public void onLoadMore() {
		loader.loadFirstPage();
	}

	@Override
	public final void onRefresh() {
		loader.loadNextPage();
	}

	@Override
	public void onItemClick(AdapterView adaptorView, View view, int position, long id) {
		if (itemClickListener != null) {
			// Marking as read happens only when a listener is set, and it requires the item to be
			// a NewsDetail. notifyDataSetChanged then redraws the rows.
			itemClickListener.onFragmentResult(this, adapter.getItem(position));
			
			new MarkDao().markRead(NsfwApplication.instance.appManager.userId, (NewsDetail)adapter.getItem(position));
			adapter.notifyDataSetChanged();
		}
	}
}
