package com.pelnoro.nsfw.view.swzs;

import android.content.Intent;

import com.pelnoro.news.YwCategorySearchListFragment;
import com.pelnoro.news.YwNewsSearchListFragment;
import com.pelnoro.nsfw.common.CategoryListAdapter;
import com.pelnoro.nsfw.common.NewsMxActivity;
import com.pelnoro.nsfw.view.FragmentFactory;
import com.pelnoro.nsfwlib.FragmentCallback;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.model.NewsDetail;
import com.pelnoro.nsfwlib.model.TimedItem;

/**
 * Lists tax categories; its own item clicks come back through onFragmentResult.
 */
public class RdwtSzCategoryListFragment extends YwCategorySearchListFragment implements FragmentCallback {

	public RdwtSzCategoryListFragment() {
		// Set in the constructor so the listener exists before initView runs.
		this.itemClickListener = this;
	}

	@Override
	public void initView() {
		setTitle("按税种分类");

		// The adapter must be assigned before super.initView, which uses it.
		adapter = new CategoryListAdapter(activity);
		super.initView();
	}

	@Override
	public void onFragmentResult(BaseFragment fromFragment, Object resultData) {
		int resultCode = fromFragment.containerId;
		// Id 504 means a category row was picked, so a news search list opens for that category;
		// any other result is treated as a NewsDetail.
		if (resultCode == 504) {
			TimedItem item = (TimedItem) resultData;
			// The category id must be numeric.
			YwNewsSearchListFragment newsFragment = FragmentFactory.createNewsSearchListFragment(activity, Integer.parseInt(item.id), this, item.name);
			super.startActivity(BaseActivity.newIntent(activity, newsFragment));
		} else {
			Intent intent = NewsMxActivity.createNewsIntent(activity, (NewsDetail) resultData);
			this.startActivity(intent);
		}
	}

}
