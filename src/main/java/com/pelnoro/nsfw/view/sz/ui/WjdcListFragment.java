/*
 * Screen showing a category list with one entry, id "1003". Tapping that entry opens the
 * YjfkFragment feedback screen in a new activity.
 */
package com.pelnoro.nsfw.view.sz.ui;

import android.view.View;
import android.widget.AdapterView;

import com.pelnoro.nsfw.common.CategoryListAdapter;
import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfw.view.settings.YjfkFragment;
import com.pelnoro.nsfwlib.FragmentCallback;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.base.BaseListView;
import com.pelnoro.nsfwlib.model.TimedItem;
import com.pelnoro.ui.DimensionListener;

import java.util.ArrayList;
import java.util.List;

public class WjdcListFragment extends BaseFragment implements AdapterView.OnItemClickListener,FragmentCallback,DimensionListener{

	CategoryListAdapter adapter;

	@Override
	public final Object getLayoutOrView() {
		return R.layout.category_list_fragment;
	}
	
	@Override
	public final void initView() {
		setTitle("意见反馈");
		BaseListView listView = (BaseListView)findViewSafe(R.id.listview);
		ArrayList list = new ArrayList();
		// The list holds exactly one TimedItem, so position 0 is the only row.
		list.add(new TimedItem("1003", "意见反馈"));
		adapter = new CategoryListAdapter(activity);
		adapter.setItems(list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// Item ids are strings parsed to int, and an id that is not a number throws
		// NumberFormatException. Only id 1003 leads anywhere, and other ids are ignored.
		int subjectId = Integer.valueOf(Integer.parseInt(((TimedItem)this.adapter.getItem(position)).id));
		if (subjectId==1003) {
			YjfkFragment fragment = new YjfkFragment();
			fragment.setTitle("意见反馈");
			startActivity(BaseActivity.newIntent(activity, fragment));
		}
	}

	/**
	 * No action is taken for dialog buttons or fragment results.
	 */
	@Override
	public final void onButtonClicked(int requestCode, int which) {
	}

	@Override
	public final void onFragmentResult(BaseFragment sender, Object result) {
	}
}
