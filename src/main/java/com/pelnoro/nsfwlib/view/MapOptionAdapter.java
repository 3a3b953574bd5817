/*
 * Feeds the map chooser list with one row per map entry, each showing the entry's label and icon.
 * Each entry is a map whose "map" key holds the label and whose "icon" key holds a Drawable, the
 * shape MapNavigator builds.
 */
package com.pelnoro.nsfwlib.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnoro.nsfwlib.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class MapOptionAdapter extends BaseAdapter {

    List items;

    Context context;
    
    final MapNavigator owner;

    public MapOptionAdapter(MapNavigator owner, Context context, List items) {
        super();
        this.items = new ArrayList();
        this.owner = owner;
        this.context = context;
        this.items = items;
    }

    /**
     * A null list makes size() throw; the catch turns that into 0 rows.
     */
    public final int getCount() {
        int count = 0;
        try {
            count = this.items.size();
        }
        catch (Exception e) {}
        return count;
    }

    /**
     * An out-of-range position or a null list yields null instead of an exception.
     */
    public final Object getItem(int position) {
        Object object = null;
        try {
            object = this.items.get(position);
        }
        catch (Exception e) {}
        return object;
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        MapOptionViewHolder holder;
        // A recycled row keeps its holder in its tag, so findViewById runs only when a row is
        // first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.yw_map_chooser_item, null);
            holder = new MapOptionViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.yw_map_name);
            holder.iconView = (ImageView) convertView.findViewById(R.id.yw_map_icon);
            convertView.setTag(holder);
        }
        else {
            holder = (MapOptionViewHolder) convertView.getTag();
        }
        holder.titleView.setText((CharSequence) ((Map)this.items.get(position)).get("map"));
        // The icon is null when getAppIcon did not find the package, and the image is then left
        // empty.
        holder.iconView.setImageDrawable((Drawable) ((Map)this.items.get(position)).get("icon"));
        return convertView;
    }
}
