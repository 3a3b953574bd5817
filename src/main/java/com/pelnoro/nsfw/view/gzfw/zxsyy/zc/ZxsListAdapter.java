/*
 * Lists consulting sessions with their name and time, and reports a tap on a row's arrow to the
 * FragmentCallback as onFragmentResult(null, item). The adapter is the click listener for every
 * arrow. Each arrow carries its row position in its tag, which onClick reads back to fetch the
 * item.
 */
package com.pelnoro.nsfw.view.gzfw.zxsyy.zc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.pelnoro.nsfw.model.ApplyInfo;
import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfwlib.FragmentCallback;

import wyp.library.ui.listview.BaseListAdapter;

/**
 * 专场咨询 rows: name and time of each session; the arrow hands the session to the listener.
 */
public final class ZxsListAdapter extends BaseListAdapter implements View.OnClickListener {
	public FragmentCallback listener;

	public ZxsListAdapter(Context paramContext, FragmentCallback paramFragmentCallback) {
		super(paramContext);
		this.listener = paramFragmentCallback;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ZxsViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.pxbm_list_fragment_item, null);
			holder = new ZxsViewHolder();
			holder.nameView = ((TextView) convertView.findViewById(R.id.courseName));
			holder.timeView = ((TextView) convertView.findViewById(R.id.teachingTime));
			holder.arrowButton = ((Button) convertView.findViewById(R.id.arrowbtn));
			convertView.setTag(holder);
		} else {
			holder = (ZxsViewHolder) convertView.getTag();
		}
		ApplyInfo info = (ApplyInfo) getItem(position);
		// The tag is rewritten each time a view is bound, so a recycled row's arrow points at its
		// current position rather than the one it was first made for.
		holder.arrowButton.setTag(Integer.valueOf(position));
		// Concatenating with "" shows a null field as the text "null" instead of throwing.
		holder.nameView.setText("" + info.zxName);
		holder.timeView.setText("" + info.zxTime);
		holder.arrowButton.setOnClickListener(this);
		return convertView;
	}

	@Override
	public final void onClick(View v) {
		if (this.listener != null) {
			int index = ((Integer) v.getTag()).intValue();
			this.listener.onFragmentResult(null, getItem(index));
		}
	}

	static final class ZxsViewHolder {
		TextView nameView;
		TextView timeView;
		Button arrowButton;
	}
}
