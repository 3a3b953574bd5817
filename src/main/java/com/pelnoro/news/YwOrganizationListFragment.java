/*
 * Shows a paged list of organizations through an OrganizationLoader built in initView from
 * requestId. The footer controller's onLoadMore calls load and its onRefresh calls loadNext.
 * Results are matched against requestId. They replace the adapter's items when the loader's
 * request is on page 1 and are appended otherwise, and the footer's loading state follows hasMore.
 * Failures show a message dialog whose closer depends on the error type.
 */
package com.pelnoro.news;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pelnoro.nsfwlib.base.BaseListView;
import com.pelnoro.nsfwlib.exception.NoDataException;
import com.pelnoro.nsfwlib.exception.NsfwException;
import com.pelnoro.ui.ListFooterController;
import wyp.library.ui.listview.refresh.LoadListener;
import com.pelnoro.ui.MessageDialog;

import java.util.ArrayList;

import wyp.library.task.TaskCallback;

public class YwOrganizationListFragment extends YwCnoListFragment implements AdapterView.OnItemClickListener,
		LoadListener, TaskCallback {

	// ***[变量区]************************************************************************************
	private OrganizationLoader organizationLoader;
	public static int organizationListLayoutId;
	/**
	 * Looked up in initView from the title_tv id; nothing in this class writes to it.
	 */
	public TextView titleView;

	// ***[方法区]***********************************************************************************

	@Override
	public final Object getLayoutOrView() {
		return organizationListLayoutId;
	}

	@Override
	public final void onTaskFailed(int taskId, Object result) {
		// The loader shares the fragment's requestId, so results of any other task are ignored.
		if (taskId != requestId) return;

		if (result instanceof NoDataException) {
			// Only the no-data case clears the footer's loading state; other failures leave it
			// unchanged.
			loadingHelper.setLoading(false);
			MessageDialog.obtain(activity, -1, null);
			MessageDialog.showMessage("提示", ((NoDataException) result).getMessage(), "确定");
		} else if (result instanceof NsfwException) {
			MessageDialog.obtain(activity, -1, new OrganizationListCloser(this));
			MessageDialog.showMessage("提示", ((NsfwException) result).getMessage(), "确定");
		} else {
			MessageDialog.obtain(activity, -1, new OrganizationListBackCloser(this));
			MessageDialog.showMessage("提示", "发现一个异常", "确定");
		}
	}

	@Override
	public final void initView() {
		titleView = (TextView) findViewSafe(getViewId("title_tv"));
		// A new loader is made on each initView, and beginRefresh below then starts it from the
		// first page.
		organizationLoader = new OrganizationLoader(requestId, this);

		BaseListView listView = (BaseListView) findViewSafe(getViewId("listview"));
		loadingHelper = new ListFooterController(activity, listView, false);
		loadingHelper.setListeners(this, this);
		listView.setAdapter(adapter);
		loadingHelper.beginRefresh();
	}

	@Override
	public final void onTaskSuccess(int taskId, Object result) {
		if (taskId != requestId) return;

		// A pageNum of 1 replaces the list; anything else appends to it.
		if (organizationLoader.request.pageNum == 1) {
			adapter.items = (ArrayList) result;
			adapter.notifyDataSetChanged();
		} else {
			adapter.addItems((ArrayList) result);
			adapter.notifyDataSetChanged();
		}
		// The footer stays active only while the loader reports more pages.
		loadingHelper.setLoading(organizationLoader.hasMore());
	}

	@Override
	public final void onLoadMore() {
		organizationLoader.load();
	}

	@Override
	public final void onRefresh() {
		organizationLoader.loadNext();
	}

	@Override
	public void onItemClick(AdapterView adaptorView, View view, int position, long id) {
		if (itemClickListener != null) itemClickListener.onFragmentResult(this,
				adapter.getItem(position));
	}
}
