/*
 * Builds news rows like NewsListAdapter, but adds a red marker that is visible only for items the
 * current user has not read. Read state is looked up through a MarkDao each time a row is bound,
 * keyed by the application's user id and the item. The news activities mark an item read when it
 * is opened, so the marker clears the next time its row is bound.
 */
package com.pelnoro.nsfw.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfwlib.NsfwApplication;
import com.pelnoro.nsfwlib.dao.MarkDao;
import com.pelnoro.nsfwlib.model.NewsDetail;

import wyp.library.ui.listview.BaseListAdapter;
import wyp.library.util.DateUtils;
import wyp.library.util.Logger;

public class NewsMarkListAdapter extends BaseListAdapter {

    private static final String logTag = NewsMarkListAdapter.class.getSimpleName();

    public NewsMarkListAdapter(final Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View view;
        NewsMarkViewHolder holder;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.news_mark_list_item, null);
            holder = new NewsMarkViewHolder();
            holder.redImageView = (ImageView) view.findViewById(R.id.red_image);
            holder.titleView = (TextView) view.findViewById(R.id.title_tv);
            holder.dateView = (TextView) view.findViewById(R.id.date_tv);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (NewsMarkViewHolder) view.getTag();
        }
        final NewsDetail item = (NewsDetail) getItem(position);
        holder.titleView.setText(item.title);
        holder.dateView.setText(DateUtils.formatDate(item.time.getTime(), "yyyy-MM-dd"));
        // A new MarkDao is made for every row that is bound.
        final MarkDao manager = new MarkDao();
        // Visibility is set in both branches because a reused row may still carry the previous
        // item's marker state.
        if (manager.isRead(NsfwApplication.instance.appManager.userId, item)) {
            holder.redImageView.setVisibility(View.GONE);
        } else {
            holder.redImageView.setVisibility(View.VISIBLE);
        }
        // This logs item.selected, not the read state that decided the marker above.
        Logger.logError(logTag, item.selected ? "已读" : "未读");
        return view;
    }

}
