/*
 * Paged organization list backed by OrgListTask. initView creates the task if needed, wires a
 * ListFooterController to the list view and starts a refresh. Task results return through
 * onTaskSuccess and onTaskFailed, which act only on the task's own request id. Page 1 replaces the
 * adapter items, later pages append, and the footer's loading state follows task.hasMore().
 * Failures show a dialog whose button either just closes it or finishes the activity, depending on
 * the error type.
 */
package com.pelnoro.cno.o;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pelnoro.news.YwCnoListFragment;
import com.pelnoro.nsfwlib.base.BaseListView;
import com.pelnoro.nsfwlib.exception.NoDataException;
import com.pelnoro.nsfwlib.exception.NsfwException;
import com.pelnoro.ui.ListFooterController;
import wyp.library.ui.listview.refresh.LoadListener;
import com.pelnoro.ui.MessageDialog;

import java.util.ArrayList;

import wyp.library.task.TaskCallback;

/**
 * Organization list with paged loading. The task's onTaskFailed carries errors and its
 * onTaskSuccess carries items.
 */
public class YwOrgListFragment extends YwCnoListFragment implements AdapterView.OnItemClickListener, LoadListener, TaskCallback {
	/**
	 * Must be set before the view is built, since getLayoutOrView returns it as the layout.
	 */
	public static int orgListLayoutId;

	@Override
	public final Object getLayoutOrView() {
		return orgListLayoutId;
	}

	@Override
	public final void onTaskFailed(int requestId, Object data) {
		try {
			// Exceptions from resetting the footer are ignored so the error dialog still appears.
			loadingHelper.setLoading(false);
		}catch (Exception e) {}
		// Callbacks carrying another request id are ignored.
		if(requestId == this.task.getRequestId()){
			if (data instanceof NoDataException) {
				// For no data, the dialog has no callback, so closing it leaves the screen open.
				MessageDialog.obtain(activity,-1,null);
				MessageDialog.showMessage("提示", ((NoDataException) data).getMessage(), "确定");
			} else if ((data instanceof NsfwException)) {
				// Server-reported errors finish the activity when the button is pressed.
				MessageDialog.obtain(activity,-1,new FinishCallback(this));
				MessageDialog.showMessage("提示", ((NsfwException) data).getMessage(), "确定");
			} else {
				MessageDialog.obtain(activity,-1,new RetryFinishCallback(this));
				MessageDialog.showMessage("提示", "发现一个异常", "确定");
			}
		}
	}
	
	@Override
	public final void initView() {
		this.titleView = (TextView) super.findViewSafe(super.getViewId("title_tv"));
		// An existing task is kept, so its paging state survives a rebuilt view.
		if (task == null)
			task = new OrgListTask(requestId,this);
		final BaseListView listView = (BaseListView) super
				.findViewSafe(super.getViewId("listview"));
		loadingHelper = new ListFooterController(activity, listView,false);
		loadingHelper.setListeners(this, this);
		listView.setAdapter(adapter);
		loadingHelper.beginRefresh();
	}

	protected OrgListTask task;

	@Override
	public final void onTaskSuccess(int requestId, Object data) {
		if(requestId == this.task.getRequestId()){
			// the first page replaces the list, later pages are appended
			if (this.task.paging.pageNum == 1) {
				adapter.items = (ArrayList) data;
				adapter.notifyDataSetChanged();
			} else {
				adapter.addItems((ArrayList)data);
				adapter.notifyDataSetChanged();
			}
			// The footer's loading state is set from task.hasMore().
			loadingHelper.setLoading(task.hasMore());
		}
	}
	
	@Override
	public final void onLoadMore() {
		task.loadFirstPage();
	}

	@Override
	public final void onRefresh() {
		task.loadNextPage();
	}
	
	public TextView titleView;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(this.itemClickListener !=null) {
			// The clicked adapter item is passed to the host, if one is registered.
			itemClickListener.onFragmentResult(this,adapter.getItem(position));
		}
	}
}
