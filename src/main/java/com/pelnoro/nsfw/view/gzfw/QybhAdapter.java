/*
 * Fills the organization list rows with each OrganizationInfo's name and phone. It reuses recycled
 * row views through a holder kept in the view's tag, so findViewById runs only when a row view is
 * first made.
 */
package com.pelnoro.nsfw.view.gzfw;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfwlib.model.OrganizationInfo;

import wyp.library.ui.listview.BaseListAdapter;

/**
 * 权益保护: one row per organization with its name and phone number.
 */
public final class QybhAdapter extends BaseListAdapter {

	public QybhAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		QybhViewHolder holder;
		// A new row is inflated without a parent, and its two text views are looked up once and
		// stored in the tag; a recycled row returns its stored holder instead.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.qybh_list_item, null);
			holder = new QybhViewHolder();
			holder.nameText = (TextView) convertView.findViewById(R.id.title_tv);
			holder.phoneText = (TextView) convertView.findViewById(R.id.phone_tv);
			convertView.setTag(holder);
		} else {
			holder = (QybhViewHolder) convertView.getTag();
		}
		OrganizationInfo info = (OrganizationInfo) getItem(position);
		holder.nameText.setText(info.name);
		holder.phoneText.setText(info.phone);
		return convertView;
	}

	static final class QybhViewHolder {
		TextView nameText;
		TextView phoneText;
	}
}
