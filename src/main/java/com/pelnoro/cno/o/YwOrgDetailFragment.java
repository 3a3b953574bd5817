/*
 * Detail screen for an organization. It inflates yw_org_detail and keeps references to the header
 * image, scroll view, container and a YwOrgDetailListView. The list's item clicks come back to
 * onItemClick, which tells the detail list apart from other adapter views by view id. In both
 * branches it reads the adapter item only when the OrgSelectListener is set.
 */
package com.pelnoro.cno.o;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.loopj.android.image.SmartImageView;
import com.pelnoro.nsfwlib.R;

import java.util.ArrayList;

import wyp.library.ui.fragment.WypFragment;
import android.widget.ListAdapter;

public class YwOrgDetailFragment extends WypFragment implements AdapterView.OnItemClickListener {

	public OrgSelectListener listener;
	public SmartImageView headerImage;
	private ScrollView scrollView;
	private LinearLayout container;
	private YwOrgDetailListView listView;
	private Activity activity;
	private View rootView;
	private ArrayList items;

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		// Inflated with no parent, so layout params from the container are not applied to the root
		// view.
		rootView = inflater.inflate(R.layout.yw_org_detail, null);
		headerImage = (SmartImageView) rootView.findViewById(R.id.yw_org_image);
		scrollView = (ScrollView) rootView.findViewById(R.id.yw_org_scroll);
		this.container = (LinearLayout) rootView.findViewById(R.id.yw_org_container);
		listView = (YwOrgDetailListView) rootView.findViewById(R.id.yw_org_list);
		listView.setOnItemClickListener(this);
		// The hosting activity is cached when the view is created.
		activity = this.getActivity();
		return rootView;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View item,
			int position, long id) {
		ListAdapter adapter = (ListAdapter) parent.getAdapter();
		// The click source is identified by comparing view ids with the detail list.
		if (parent.getId() == listView.getId()) {
			if (listener != null) {
				adapter.getItem(position);
			}
		} else {
			if (listener != null) {
				adapter.getItem(position);
				items.indexOf(parent);
			}
		}
	}

}
