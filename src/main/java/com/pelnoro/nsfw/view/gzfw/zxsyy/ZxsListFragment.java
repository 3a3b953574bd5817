/*
 * Category list for expert consultation booking. initView fills the list with two category items
 * and listens for taps, and onItemClick parses the tapped item's id as an integer to choose the
 * next screen.
 */
package com.pelnoro.nsfw.view.gzfw.zxsyy;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.pelnoro.nsfw.common.CategoryListAdapter;
import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfw.view.gzfw.zxsyy.zc.ZcZxsListFragment;
import com.pelnoro.nsfwlib.FragmentCallback;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.base.BaseListView;
import com.pelnoro.nsfwlib.model.TimedItem;

import java.util.ArrayList;

/**
 * 专家咨询预约列表
 * 
 */
public class ZxsListFragment extends BaseFragment implements OnItemClickListener {
	public FragmentCallback listener;
	/**
	 * Kept as a field because onItemClick reads the tapped item back from it.
	 */
	CategoryListAdapter adapter;

	@Override
	public final Object getLayoutOrView() {
		return R.layout.category_list_fragment;
	}

	@Override
	public final void initView() {
		setTitle("");
		BaseListView lv = (BaseListView) findViewSafe(R.id.listview);
		ArrayList<TimedItem> categories = new ArrayList<TimedItem>();
		categories.add(new TimedItem("",""));
		categories.add(new TimedItem("",""));
		adapter = new CategoryListAdapter(activity);
		adapter.setItems(categories);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		new ZxsInfoFragment();
	}


	@Override
	public void onItemClick(AdapterView parent, View itemView, int position, long id) {
		TimedItem category = (TimedItem) adapter.getItem(position);
		// The id must be a decimal integer string, otherwise parseInt throws
		// NumberFormatException.
		Integer code = Integer.parseInt(category.id);
		// Id 1001 opens ZcZxsListFragment and 1002 opens YNZZInfoFragment, each in a new activity;
		// any other id does nothing.
		if(code==1001){
			ZcZxsListFragment fragment = new ZcZxsListFragment();
			fragment.setTitle("");
			activity.startActivity(BaseActivity.newIntent(activity, fragment));
		}else if(code==1002){
			YNZZInfoFragment fragment = new YNZZInfoFragment();
			fragment.setTitle("");
			activity.startActivity(BaseActivity.newIntent(activity, fragment));
		}
	}
	
	

}
