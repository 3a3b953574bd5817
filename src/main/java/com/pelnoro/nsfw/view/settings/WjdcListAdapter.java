/*
 * List adapter that shows each Questionnaire item as a row with only its title. getView inflates
 * the wjdc_list_item layout once per recycled row, caches its views in a WjdcViewHolder stored as
 * the row's tag, and sets the title again on every call.
 */
package com.pelnoro.nsfw.view.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnoro.nsfw.model.Questionnaire;
import com.pelnoro.nsfw.qp.R;

import wyp.library.ui.listview.BaseListAdapter;

public final class WjdcListAdapter extends BaseListAdapter{
	final WjdcFragment fragment;
	
	
	public WjdcListAdapter(WjdcFragment fragment,Context context) {
		super(context);
		this.fragment = fragment;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		WjdcViewHolder viewHolder = null;
		if (convertView==null) {
			convertView = LayoutInflater.from(fragment.activity).inflate(R.layout.wjdc_list_item, null);
			viewHolder = new WjdcViewHolder(this);
			viewHolder.cellLayout = (RelativeLayout) convertView.findViewById(R.id.wjdc_rl);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.title_tv);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (WjdcViewHolder)convertView.getTag();
		}
		// Items must be Questionnaire instances, since any other type fails this cast.
		viewHolder.titleView.setText(((Questionnaire)getItem(position)).title);
		return convertView;
	}

}
