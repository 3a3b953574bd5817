/*
 * Caches the arrow and title views of one expandable-list row, along with the adapter that created
 * it.
 */
package com.pelnoro.nsfw.common;

import android.widget.ImageView;
import android.widget.TextView;

final class ExpandableViewHolder {

    final ServiceExpandableAdapter owner;
    public ImageView arrowView;
    public TextView titleView;

    ExpandableViewHolder(final ServiceExpandableAdapter adapter) {
        owner = adapter;
    }
}
