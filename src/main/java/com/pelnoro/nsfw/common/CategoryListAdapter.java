/*
 * Builds list rows that show the name of each TimedItem held by the inherited BaseListAdapter,
 * keeping a CategoryViewHolder in each row's tag so a recycled row only has its text rebound.
 */
package com.pelnoro.nsfw.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfwlib.model.TimedItem;

import wyp.library.ui.listview.BaseListAdapter;

public final class CategoryListAdapter extends BaseListAdapter {

    public CategoryListAdapter(final Context context) {
        super(context);
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        View view;
        CategoryViewHolder holder;
        // A null convertView means there is no row to reuse, so one is inflated and its holder
        // stored in the tag; otherwise the holder stored earlier is read back.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.category_list_item, null);
            holder = new CategoryViewHolder();
            holder.titleView = (TextView) view.findViewById(R.id.title_tv);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (CategoryViewHolder) view.getTag();
        }
        // The item at this position must be a TimedItem, or the cast throws ClassCastException.
        final TimedItem item = (TimedItem) getItem(position);
        holder.titleView.setText(item.name);
        return view;
    }
}
