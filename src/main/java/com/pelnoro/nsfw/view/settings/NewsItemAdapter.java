/*
 * Binds each news item to a list row that shows its title and a year-month-day date, and reuses
 * row views through a ViewHolder kept in the row's tag.
 */
package com.pelnoro.nsfw.view.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfwlib.model.NewsDetail;
import wyp.library.ui.listview.BaseListAdapter;
import wyp.library.util.DateUtils;
import wyp.library.util.Logger;

public final class NewsItemAdapter extends BaseListAdapter {
	private static final String TAG = com.pelnoro.nsfw.common.NewsListAdapter.class.getSimpleName();
	public NewsItemAdapter(Context context) {
		super(context);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
    	ViewHolder holder;
    	// A new row is inflated and its two TextViews are looked up once; recycled rows fetch them
    	// from the tag instead of calling findViewById again.
    	if (convertView == null) {
    		convertView = LayoutInflater.from(context).inflate(R.layout.news_list_item, null);
    		holder = new ViewHolder();
    		holder.title = (TextView)convertView.findViewById(R.id.title_tv);
    		holder.date = (TextView)convertView.findViewById(R.id.date_tv);
    		convertView.setTag(holder);
    	} else {
    		holder = (ViewHolder)convertView.getTag();
    	}

        NewsDetail detail = (NewsDetail)getItem(position);
        holder.title.setText(detail.title);
        // The pattern yyyy-MM-dd gives a four-digit year, a two-digit month and a two-digit day,
        // joined by hyphens.
        holder.date.setText(DateUtils.formatDate(detail.time.getTime(), "yyyy-MM-dd"));
        // Every bind logs the item's read state at error level, under the NewsListAdapter simple
        // name.
        Logger.logError(TAG, detail.selected ? "已读" : "未读");
		return convertView;
	}
}
