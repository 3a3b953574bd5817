package com.pelnoro.nsfw.view.swzs;

import android.content.Intent;

import com.pelnoro.cno.cn.KeywordSearchTask;
import com.pelnoro.cno.cn.YwCnSearchListFragment;
import com.pelnoro.cno.cn.YwCnSearchResultListFragment;
import com.pelnoro.nsfw.common.NewsListAdapter;
import com.pelnoro.nsfw.common.NewsMxActivity;
import com.pelnoro.nsfwlib.FragmentCallback;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.model.NewsDetail;

/**
 * Keyword search list; a search task opens the results list, and any other result opens a news
 * detail.
 */
public class RdwtSzFragment extends YwCnSearchListFragment implements FragmentCallback {

	private static final String TAG = RdwtSzFragment.class.getSimpleName();

	public RdwtSzFragment(int id) {
		super(id);
		this.itemClickListener = this;
	}

	@Override
	public void onFragmentResult(BaseFragment fromFragment, Object resultData) {
		// Only a KeywordSearchTask coming from this fragment starts a results screen; anything
		// else is cast to NewsDetail.
		if (fromFragment == this && resultData instanceof KeywordSearchTask) {
			KeywordSearchTask searchTask = (KeywordSearchTask) resultData;
			YwCnSearchResultListFragment newsList = new YwCnSearchResultListFragment(searchTask);
			newsList.adapter = new NewsListAdapter(activity);
			newsList.setTitle("搜索");
			// Routes the results list's clicks back here, so they reach the else branch.
			newsList.itemClickListener = this;
			Intent intent = BaseActivity.newIntent(activity, newsList);
			this.startActivity(intent);
		} else {
			Intent intent = NewsMxActivity.createNewsIntent(activity, (NewsDetail) resultData);
			this.startActivity(intent);
		}
	}

}
