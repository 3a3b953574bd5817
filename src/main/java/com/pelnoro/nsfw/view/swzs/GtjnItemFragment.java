package com.pelnoro.nsfw.view.swzs;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.pelnoro.nsfw.common.CategoryListAdapter;
import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.base.BaseListView;
import com.pelnoro.nsfwlib.model.TimedItem;

import java.util.ArrayList;

import wyp.library.util.IntentUtils;

/**
 * Single-entry list; the item id "1002" matches the tile tag used by MainSwzsFragment.
 */
public class GtjnItemFragment extends BaseFragment implements OnItemClickListener {

	@Override
	public Object getLayoutOrView() {
		return R.layout.category_list_fragment;
	}

	CategoryListAdapter adapter;

	@Override
	public void initView() {
		setTitle("沟通交流");
		BaseListView listView = (BaseListView) findViewSafe(R.id.listview);
		ArrayList<TimedItem> items = new ArrayList<TimedItem>();
		items.add(new TimedItem("1002", "12366热线"));
		adapter = new CategoryListAdapter(activity);
		adapter.setItems(items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The id is parsed from a string, so a non-numeric id would throw NumberFormatException
		// here.
		if (Integer.valueOf(Integer.parseInt(((TimedItem) adapter.getItem(position)).id)) == 1002) {
			startActivity(IntentUtils.createDialIntent("12366"));
		}
	}
}
