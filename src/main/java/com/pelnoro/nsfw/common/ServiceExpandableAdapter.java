/*
 * Renders a two-level list whose groups are the ListResult entries in the inherited groups list. A
 * group row shows the group item's name with an arrow, and a child row shows the title of one
 * NewsDetail from that group's items. Rows are reused through an ExpandableViewHolder in the tag.
 * Group and child rows use different layouts, and the child holder sets only titleView, leaving
 * arrowView null.
 */
package com.pelnoro.nsfw.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnoro.news.CategoryExpandableAdapter;
import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfwlib.model.ListResult;
import com.pelnoro.nsfwlib.model.NewsDetail;

public final class ServiceExpandableAdapter extends CategoryExpandableAdapter {

    public ServiceExpandableAdapter(final Context context) {
        super(context);
    }

    @Override
    public final View getChildView(final int groupPosition, final int childPosition, final boolean
            isLastChild, final View convertView, final ViewGroup parent) {
        View view;
        ExpandableViewHolder holder;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.cn_expandable_list_item_child,
                    null);
            holder = new ExpandableViewHolder(this);
            holder.titleView = (TextView) view.findViewById(R.id.item_title_tv);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ExpandableViewHolder) view.getTag();
        }
        // The group at groupPosition must be a ListResult whose items hold a NewsDetail at
        // childPosition; otherwise the casts fail.
        holder.titleView.setText(((NewsDetail) ((ListResult) groups.get(groupPosition)).items.get
                (childPosition)).title);
        return view;
    }

    @Override
    public final View getGroupView(final int groupPosition, final boolean isExpanded, final View
            convertView, final ViewGroup parent) {
        View view;
        ExpandableViewHolder holder;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.cn_expandable_list_item, null);
            holder = new ExpandableViewHolder(this);
            holder.titleView = (TextView) view.findViewById(R.id.title_tv);
            holder.arrowView = (ImageView) view.findViewById(R.id.arrow);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ExpandableViewHolder) view.getTag();
        }
        // Only a group with children shows the arrow; a reused view is reset either way.
        if (getChildrenCount(groupPosition) > 0) {
            holder.arrowView.setVisibility(View.VISIBLE);
        } else {
            holder.arrowView.setVisibility(View.INVISIBLE);
        }
        // The arrow image is set on every bind, bszn_item when collapsed and bszn_item_down when
        // expanded, so a reused view never keeps the old direction.
        if (!isExpanded) {
            holder.arrowView.setImageResource(R.drawable.bszn_item);
        } else {
            holder.arrowView.setImageResource(R.drawable.bszn_item_down);
        }
        // The title comes from the group's single item field, not from its items list.
        holder.titleView.setText(((ListResult) groups.get(groupPosition)).item.name);
        return view;
    }
}
