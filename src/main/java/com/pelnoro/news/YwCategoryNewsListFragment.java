/*
 * Shows categories as the groups of an expandable list whose children are news items loaded on
 * demand. The inherited loader pages the groups: each list of TimedItem is wrapped in ListResult
 * objects and either replaces or extends the adapter's groups. Tapping a group that has no
 * children yet starts a NewsListLoader keyed by that group's id, shows a loading dialog and
 * expands the group. The answer then fills selectedGroup.items. Both callbacks accept either the
 * loader's request id or groupRequestId.
 */
package com.pelnoro.news;

import android.view.View;
import android.widget.ExpandableListView;

import com.pelnoro.nsfwlib.exception.NoDataException;
import com.pelnoro.nsfwlib.exception.NsfwException;
import com.pelnoro.nsfwlib.model.ListResult;
import com.pelnoro.nsfwlib.model.NewsDetail;
import com.pelnoro.nsfwlib.model.TimedItem;
import com.pelnoro.ui.ListFooterController;
import com.pelnoro.ui.LoadingDialog;
import com.pelnoro.ui.MessageDialog;

import java.util.ArrayList;

import wyp.library.task.TaskCallback;

public class YwCategoryNewsListFragment extends YwCategoryListFragment implements
		ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, TaskCallback {

	// ***[变量区]************************************************************************************
	public CategoryExpandableAdapter groupAdapter;
	/**
	 * Set on each group click; onTaskSuccess fills its items when the answer for groupRequestId
	 * arrives.
	 */
	protected ListResult selectedGroup;
	/**
	 * Parsed from the group item's id, so that id must be numeric; otherwise the click throws
	 * NumberFormatException.
	 */
	protected int groupRequestId;
	public ArrayList groups;

	private ExpandableListView groupListView;

	public static int newsCategoryLayoutId;

	// ***[初始化区]***********************************************************************************
	public YwCategoryNewsListFragment(int categoryId) {
		super(categoryId);
	}

	// ***[方法区]***********************************************************************************

	@Override
	public Object getLayoutOrView() {
		return newsCategoryLayoutId;
	}

	@Override
	public final void onTaskFailed(int taskId, Object result) {
		try {
			loadingHelper.setLoading(false);
		} catch (Exception e) {}
		// The dialog is dismissed before the id check, so any failed task closes it.
		LoadingDialog.dismissLoading();
		// Results from unrelated tasks stop here, after the loading state has been cleared.
		if (taskId != loader.getRequestId() && taskId != groupRequestId) return;
		if (result instanceof NoDataException) {
			MessageDialog.obtain(activity, -1, null);
			MessageDialog.showMessage("提示", ((NoDataException) result).getMessage(), "确定");
		} else if (result instanceof NsfwException) {
			MessageDialog.obtain(activity, -1, new NewsCategoryCloser(this));
			MessageDialog.showMessage("提示", ((NsfwException) result).getMessage(), "确定");
		} else {
			MessageDialog.obtain(activity, -1, new NewsCategoryBackCloser(this));
			MessageDialog.showMessage("提示", "发现一个异常", "确定");
		}
	}

	@Override
	public void initView() {
		groupListView = (ExpandableListView) findViewSafe(getViewId("listview"));
		loadingHelper = new ListFooterController(activity, groupListView, false);
		loadingHelper.setListeners(this, this);
		groupListView.setAdapter(groupAdapter);
		groupListView.setGroupIndicator(null);
		groupListView.setOnChildClickListener(this);
		groupListView.setOnGroupClickListener(this);
		loadingHelper.beginRefresh();
	}

	@Override
	public final void onTaskSuccess(int taskId, Object result) {
		try {
			// The footer follows the group loader's hasMore, even when this answer is a child
			// list.
			loadingHelper.setLoading(loader.hasMore());
		} catch (Exception e) {}
		LoadingDialog.dismissLoading();

		if (taskId != loader.getRequestId() && taskId != groupRequestId) return;

		if (taskId == loader.getRequestId()) {
			// A fresh list per answer means setGroups and addGroups receive only this page's
			// groups.
			groups = new ArrayList();

			for (TimedItem item : (ArrayList<TimedItem>) result) {
				ListResult listResult = new ListResult();
				listResult.item = item;
				groups.add(listResult);
			}

			// If pageNum is 1, the group list is replaced; otherwise the new groups are
			// appended.
			if (loader.paging.pageNum == 1) {
				groupAdapter.setGroups(groups);
			} else {
				groupAdapter.addGroups(groups);
			}
		} else if (taskId == groupRequestId) {
			// The fetched children replace whatever the group held before the adapter redraws.
			selectedGroup.items = (ArrayList) result;
			groupAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public final void onLoadMore() {
		loader.loadFirstPage();
	}

	@Override
	public final void onRefresh() {
		loader.loadNextPage();
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
			int childPosition, long id) {
		NewsDetail item = (NewsDetail) groupAdapter.getChild(groupPosition, childPosition);
		if (itemClickListener != null) itemClickListener.onFragmentResult(this, item);
		// Returning false leaves the tap to the list's default handling.
		return false;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		boolean consumed = false;
		selectedGroup = (ListResult) groupAdapter.getGroup(groupPosition);
		// Only a group with null or empty children triggers a fetch and consumes the click; a
		// group that already has children falls through to the default expand and collapse.
		if (selectedGroup.items == null || selectedGroup.items.size() == 0) {
			consumed = true;
			groupRequestId = Integer.parseInt(selectedGroup.item.id);
			LoadingDialog.showLoading(activity);
			// The loader is not kept; its callbacks come back to this fragment and are matched by
			// groupRequestId.
			new NewsListLoader(groupRequestId, this, -1).loadFirstPage();
			groupListView.expandGroup(groupPosition);
		}
		return consumed;
	}
}
