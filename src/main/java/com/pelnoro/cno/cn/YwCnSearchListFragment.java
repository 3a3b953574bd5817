/*
 * Adds a search bar on top of the category news list and turns a keyboard search into a
 * KeywordSearchTask. When the search action fires, the keyboard is hidden, the field text is
 * trimmed and checked, and the task is built with the current loader's request id. The task is
 * then handed to itemClickListener through onFragmentResult, so the host decides where results are
 * shown. The layout comes from the static cnSearchLayoutId.
 */
package com.pelnoro.cno.cn;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.pelnoro.news.YwCategoryNewsListFragment;

import wyp.library.task.TaskCallback;
import wyp.library.util.StringUtils;
import wyp.library.ui.view.WypSearchBar;

public class YwCnSearchListFragment extends YwCategoryNewsListFragment
		implements ExpandableListView.OnChildClickListener,
		ExpandableListView.OnGroupClickListener, TextView.OnEditorActionListener, TaskCallback {
	public static int cnSearchLayoutId;
	private WypSearchBar searchBar;

	/**
	 * The value set in the static cnSearchLayoutId is handed back as the layout, so it must be set
	 * before this fragment builds its view.
	 */
	@Override
	public final Object getLayoutOrView() {
		return cnSearchLayoutId;
	}

	@Override
	public final void initView() {
		super.initView();
		searchBar = (WypSearchBar) super.findViewSafe(super.getViewId("wyp_search_layout"));
		// Routes the search field's editor actions to onEditorAction below.
		searchBar.editText.setOnEditorActionListener(this);
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		boolean retVal = false;
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			InputMethodManager imm = (InputMethodManager) view.getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm.isActive()) {
				imm.hideSoftInputFromWindow(
						view.getApplicationWindowToken(), 0);
				String keywords = searchBar.editText.getText()
						.toString().trim();
				// Nothing is sent when there is no listener or the trimmed text is not valid per
				// StringUtils, for example input of only spaces.
				if (itemClickListener != null && StringUtils.isValid(keywords)) {
					KeywordSearchTask task = new KeywordSearchTask(loader.paging.getRequestId(), keywords);
					itemClickListener.onFragmentResult(this, task);
				}
			}
			// The search action is reported as handled even when no task was sent.
			retVal = true;
		}
		return retVal;
	}

	public YwCnSearchListFragment( final int requestId) {
		super(requestId);
	}
	public int page = 1;
}
