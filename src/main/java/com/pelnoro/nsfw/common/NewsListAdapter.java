/*
 * Builds news rows that show each NewsDetail's title and its time as a yyyy-MM-dd date, reusing
 * rows through a NewsViewHolder kept in the view's tag. Each bind also logs, at error level,
 * whether item.selected is set.
 */
package com.pelnoro.nsfw.common;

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

public class NewsListAdapter extends BaseListAdapter {

    private static final String logTag = NewsListAdapter.class.getSimpleName();

    public NewsListAdapter(final Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View view;
        NewsViewHolder holder;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.news_list_item, null);
            holder = new NewsViewHolder();
            holder.titleView = (TextView) view.findViewById(R.id.title_tv);
            holder.dateView = (TextView) view.findViewById(R.id.date_tv);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (NewsViewHolder) view.getTag();
        }
        // time is read as milliseconds through getTime, so an item with a null time throws a
        // NullPointerException here.
        final NewsDetail item = (NewsDetail) getItem(position);
        holder.titleView.setText(item.title);
        holder.dateView.setText(DateUtils.formatDate(item.time.getTime(), "yyyy-MM-dd"));
        // This runs on every getView call, so each row that is shown or reused while scrolling
        // logs once.
        Logger.logError(logTag, item.selected ? "已读" : "未读");
        return view;
    }

}
