/*
 * Extends the searchable news list with a title naming the current choice from labels. Index 0
 * means the whole news feed, and index n means entry n-1 of categories. onItemSelected records the
 * choice, clears the search text, swaps in a NewsLoader or a NewsListLoader for that category and
 * restarts loading; a negative index only redraws the title. initView adds an invisible filter
 * button to the navigation bar and removes its left item. Each success pushes selectedIndex to the
 * popup when one exists.
 */
package com.pelnoro.news;

import android.graphics.Color;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.pelnoro.nsfwlib.R;
import com.pelnoro.nsfwlib.model.TimedItem;

import java.util.ArrayList;

import wyp.library.util.LayoutSizes;

public class YwCnSpinnerListFragment extends YwNewsSearchListFragment implements View.OnClickListener,
		PopupListener {

	// ***[常量区]************************************************************************************
	protected final static String TAG = YwCnSpinnerListFragment.class.getSimpleName();

	// ***[变量区]************************************************************************************
	protected CategoryLoader dataSource;
	/**
	 * Nothing assigns this, so every use of it is guarded by a null check.
	 */
	private PopupSelector filterPopup;
	/**
	 * Read at selectedIndex - 1, so labels holds one more entry than this list, at the front.
	 */
	private ArrayList categories;
	private int selectedIndex;
	private Button filterButton;
	private String[] labels;

	// ***[方法区]***********************************************************************************
	private void showLabel(String title) {
		try {
			StringBuffer html = new StringBuffer();
			html.append("<font>" + title + "&nbsp;&nbsp;</font>")
					.append("<img align=\"middle\" src=\"").append(R.drawable.yw_spinner_arrow)
					.append("\"/>");
			// The HTML is parsed with SpinnerImageGetter resolving the arrow drawable id; a parse
			// error is printed and the plain title is still set below.
			Html.fromHtml(html.toString(), new SpinnerImageGetter(this), null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		navigationBar.titleButton.setText(title);
	}

	@Override
	public final void onItemSelected(int selectedIndex) {
		// A negative index keeps the previous choice; for example, -1 after choice 3 shows
		// labels[3] again and starts no load.
		this.selectedIndex = selectedIndex < 0 ? this.selectedIndex : selectedIndex;
		showLabel(labels[this.selectedIndex]);
		if (selectedIndex >= 0) {
			searchListView.searchBar.editText.setText("");
			if (this.selectedIndex == 0) {
				// Index 0 rebuilds the all-news loader from dataSource's request id and page
				// count, so dataSource must be set first.
				loader = new NewsLoader(dataSource.paging.getRequestId(), this,
						dataSource.paging.pageCount);
			} else {
				TimedItem item = (TimedItem) categories.get(this.selectedIndex - 1);
				// Any other index loads that category, whose id string must parse as an int.
				loader = new NewsListLoader(Integer.parseInt(item.id), this, 0);
			}
			if (selectedIndex >= 0) loadingHelper.beginRefresh();
		}
	}

	@Override
	public final void onTaskFailed(int taskId, Object result) {
		super.onTaskFailed(taskId, result);
	}

	@Override
	public final void onShow() {
		showLabel(labels[selectedIndex]);
	}

	@Override
	public final void initView() {
		super.initView();
		navigationBar.leftItem.setEnabled(false);

		filterButton = new Button(activity);
		// The button is 55 dp wide, fills the bar's height, and is pinned to the right and centred
		// vertically.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutSizes.dpToPx(activity, 55.0F),
				RelativeLayout.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

		filterButton.setLayoutParams(params);
		filterButton.setPadding(0, LayoutSizes.dpToPx(activity, 3.0F), 0, 0);
		filterButton.setTextColor(Color.WHITE);
		filterButton.setText("筛选");
		filterButton.setBackgroundColor(Color.TRANSPARENT);
		filterButton.setOnClickListener(this);
		filterButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		// Starts hidden, and nothing makes it visible.
		filterButton.setVisibility(View.INVISIBLE);

		navigationBar.addView(filterButton);
		navigationBar.removeView(navigationBar.leftItem);
	}

	@Override
	public final void onTaskSuccess(int taskId, Object result) {
		super.onTaskSuccess(taskId, result);
		// Keeps the popup's highlighted entry in step with the current choice after each load.
		if (filterPopup != null) filterPopup.setSelectedIndex(selectedIndex);
	}

	@Override
	public void onClick(View view) {
		// Both the title and the filter button open the same popup.
		if (navigationBar.titleButton == view && filterPopup != null) {
			filterPopup.show(navigationBar);
		} else if (view == filterButton && filterPopup != null) {
			filterPopup.show(navigationBar);
		}
	}
}
