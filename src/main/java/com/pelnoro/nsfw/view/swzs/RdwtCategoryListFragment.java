package com.pelnoro.nsfw.view.swzs;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.pelnoro.news.YwCategoryListFragment;
import com.pelnoro.nsfw.common.CategoryListAdapter;
import com.pelnoro.nsfw.common.NewsMxActivity;
import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfw.view.FragmentFactory;
import com.pelnoro.nsfwlib.FragmentCallback;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.base.BaseListView;
import com.pelnoro.nsfwlib.model.NewsDetail;
import com.pelnoro.nsfwlib.model.TimedItem;

import wyp.library.ui.listview.BaseListAdapter;

/**
 * Two fixed sub-categories; list position 0 maps to id 503 and position 1 maps to id 504, so their
 * order must stay in step with onItemClick.
 */
public class RdwtCategoryListFragment extends YwCategoryListFragment implements OnItemClickListener, FragmentCallback {
	public BaseListAdapter categoryAdapter;

	@Override
	public void initView() {
		setTitle("热点问题");

		categoryAdapter = new CategoryListAdapter(activity);
		// Cleared first so only the two entries below are shown.
		categoryAdapter.items.clear();
		categoryAdapter.items.add(new TimedItem(String.valueOf(503), "按时间分类"));
		categoryAdapter.items.add(new TimedItem(String.valueOf(504), "按税种分类"));
		BaseListView listView = (BaseListView) findViewSafe(R.id.listview);
		listView.setAdapter(categoryAdapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if (position == 0) {
			BaseFragment item = FragmentFactory.createFragment(activity, 503, this);
			Intent intent = BaseActivity.newIntent(activity, item);
			activity.startActivity(intent);
		} else if (position == 1) {
			BaseFragment item = FragmentFactory.createFragment(activity, 504, this);
			Intent intent = BaseActivity.newIntent(activity, item);
			activity.startActivity(intent);
		}
	}

	@Override
	public void onFragmentResult(BaseFragment fromFragment, Object resultData) {
		int resultCode = fromFragment.containerId;
		// Only results from the 503 list open the detail view; results from other ids are ignored.
		if (resultCode == 503) {
			NewsDetail newsDetail = (NewsDetail) resultData;
			Intent intent = NewsMxActivity.createNewsIntent(activity, newsDetail);
			this.startActivity(intent);
		}
	}
}
