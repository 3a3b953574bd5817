package com.pelnoro.news;

import android.view.View;
import android.widget.AdapterView;

import com.pelnoro.nsfwlib.base.BaseListView;
import com.pelnoro.nsfwlib.exception.NoDataException;
import com.pelnoro.nsfwlib.exception.NsfwException;
import com.pelnoro.ui.ListFooterController;
import wyp.library.ui.listview.refresh.LoadListener;
import com.pelnoro.ui.MessageDialog;

import java.util.ArrayList;

import wyp.library.task.TaskCallback;

public class YwCategoryListFragment extends YwCnoListFragment implements AdapterView.OnItemClickListener,
		LoadListener, TaskCallback {

	// ***[变量区]************************************************************************************
	protected ListLoader loader;
	/**
	 * Static, so it is shared by every instance; the value must be set before the view is built.
	 */
	public static int categoryListLayoutId;

	// ***[初始化区]***********************************************************************************
	public YwCategoryListFragment() {
		
	}

	/**
	 * The page count of -1 is passed on to PageRequest as is.
	 */
	public YwCategoryListFragment(int categoryId) {
		this();
		loader = new CategoryLoader(categoryId, this, -1);
	}

	// ***[方法区]***********************************************************************************

	@Override
	public Object getLayoutOrView() {
		return categoryListLayoutId;
	}

	/**
	 * Only exception results arrive here. Success data is routed through onTaskSuccess instead, the
	 * same way FetchTask does it.
	 */
	@Override
	public void onTaskFailed(int taskId, Object result) {
		try {
			// loadingHelper may still be null if a callback arrives before initView; the catch
			// swallows that case.
			loadingHelper.setLoading(false);
		} catch (Exception e) {}
		// Results from other request ids are dropped. loader must not be null here.
		if (taskId != loader.getRequestId()) return;
		if (result instanceof NoDataException) {

			MessageDialog.obtain(activity, -1, null);
			MessageDialog.showMessage("提示", ((NoDataException) result).getMessage(), "确定");
		} else if (result instanceof NsfwException) {
			MessageDialog.obtain(activity, -1, new CategoryListCloser(this));
			MessageDialog.showMessage("提示", ((NsfwException) result).getMessage(), "确定");
		} else {
			MessageDialog.obtain(activity, -1, new CategoryListBackCloser(this));
			MessageDialog.showMessage("提示", "发现一个异常", "确定");
		}
	}

	/**
	 * Keeps a loader set by the constructor and only builds one when none exists.
	 */
	@Override
	public void initView() {
		if (loader == null) {
			loader = new CategoryLoader(requestId, this, 0);
		}
		BaseListView listView = (BaseListView) findViewSafe(getViewId("listview"));
		loadingHelper = new ListFooterController(activity, listView, false);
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
		loadingHelper.setLoading(loader.hasMore());
	}

	/**
	 * ListFooterController calls onLoadMore for the first load and a pull-down, which restart from
	 * the first page, and onRefresh for the footer's button, which fetches the next page.
	 */
	@Override
	public void onLoadMore() {
		loader.loadFirstPage();
	}

	@Override
	public void onRefresh() {
		loader.loadNextPage();
	}

	@Override
	public void onItemClick(AdapterView adaptorView, View view, int position, long id) {
		if (itemClickListener != null) itemClickListener.onFragmentResult(this,
				adapter.getItem(position));
	}
}
