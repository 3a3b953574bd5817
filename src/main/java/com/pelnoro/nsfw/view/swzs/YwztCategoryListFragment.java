package com.pelnoro.nsfw.view.swzs;

import android.content.Intent;

import com.pelnoro.news.YwCategoryListFragment;
import com.pelnoro.news.YwNewsListFragment;
import com.pelnoro.nsfw.common.CategoryListAdapter;
import com.pelnoro.nsfw.common.NewsMxActivity;
import com.pelnoro.nsfw.view.FragmentFactory;
import com.pelnoro.nsfwlib.FragmentCallback;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.model.NewsDetail;
import com.pelnoro.nsfwlib.model.TimedItem;

/**
 * Business-topic categories; id 501 opens a category's news list, and any other result opens a
 * detail.
 */
public class YwztCategoryListFragment extends YwCategoryListFragment implements FragmentCallback {

	public YwztCategoryListFragment() {
		// Set in the constructor, so clicks from the list reach onFragmentResult below.
		this.itemClickListener = this;
	}

	@Override
	public void initView() {
		setTitle("业务专题");

		// Assigned before super.initView, which relies on the adapter.
		adapter = new CategoryListAdapter(activity);
		super.initView();
	}

	@Override
	public void onFragmentResult(BaseFragment fromFragment, Object resultData) {
		// The sender's containerId, not a separate result code, picks the branch, so fromFragment
		// must not be null.
		int resultCode = fromFragment.containerId;
		Intent intent = null;
		if (resultCode == 501) {
			TimedItem item = (TimedItem) resultData;
			// item.id must parse as an integer.
			YwNewsListFragment newsFragment = FragmentFactory.createNewsListFragment(activity, Integer.parseInt(item.id), this, item.name);
			super.startActivity(BaseActivity.newIntent(activity, newsFragment));
		} else {
			// Every result other than 501 must be a NewsDetail.
			intent = NewsMxActivity.createNewsIntent(activity, (NewsDetail) resultData);
			this.startActivity(intent);
		}
	}
}
