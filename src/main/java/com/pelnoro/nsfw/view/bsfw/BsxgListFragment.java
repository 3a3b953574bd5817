/*
 * Menu of three tax calculators (individual income tax, stamp duty, late-payment fee) shown as a
 * category list. Tapping row 0, 1 or 2 opens the matching calculate fragment in a new activity
 * through BaseActivity.newIntent. As a fragment callback, it also opens a news detail for results
 * from sender 503.
 */
package com.pelnoro.nsfw.view.bsfw;

import android.view.View;
import android.widget.AdapterView;

import com.pelnoro.news.YwCategoryListFragment;
import com.pelnoro.nsfw.common.CategoryListAdapter;
import com.pelnoro.nsfw.common.NewsMxActivity;
import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.base.BaseListView;
import com.pelnoro.nsfwlib.FragmentCallback;
import com.pelnoro.nsfwlib.model.NewsDetail;
import com.pelnoro.nsfwlib.model.TimedItem;

public class BsxgListFragment extends YwCategoryListFragment 
	implements AdapterView.OnItemClickListener, FragmentCallback{
	@Override
	public final void onFragmentResult(BaseFragment sender,
			final Object result) {
		// sender must not be null; only sender id 503 opens a news detail, and result must then
		// be a NewsDetail.
		if(sender.containerId == 503){
			final NewsDetail news = (NewsDetail)result;
			super.startActivity(NewsMxActivity.createNewsIntent(activity, news));
		}
	}
	
	@Override
	public final void initView() {
		super.setTitle("办税小工具");
		// A fresh adapter is made on each initView, cleared, and filled with three TimedItems with
		// string ids 1006 to 1008. Their order must match the row positions that onItemClick
		// switches on.
		this.adapter = new CategoryListAdapter(activity);
		adapter.items.clear();
		TimedItem entry = null;
		entry = new TimedItem(String.valueOf(1006), "个税计算");
		adapter.items.add(entry);
		entry = new TimedItem(String.valueOf(1007), "印花税计算");
		adapter.items.add(entry);
		entry = new TimedItem(String.valueOf(1008), "滞纳金计算");
		adapter.items.add(entry);
		
		BaseListView listview = (BaseListView)super.findViewSafe(R.id.listview);
		listview.setAdapter(adapter);
	    listview.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,	long id) {
		// Dispatches by row position, not by item id. Positions outside 0 to 2 do nothing.
		switch(position){
		case 0:
			CalculateGsFragment cgs = new CalculateGsFragment();
			activity.startActivity(BaseActivity.newIntent(activity, cgs));
			break;
		case 1:
			CalculateYhsFragment cyhs = new CalculateYhsFragment();
			activity.startActivity(BaseActivity.newIntent(activity, cyhs));
			break;
		case 2:
			CalculateZnjFragment cznj = new CalculateZnjFragment();
			activity.startActivity(BaseActivity.newIntent(activity, cznj));
			break;
		}
	}
}
