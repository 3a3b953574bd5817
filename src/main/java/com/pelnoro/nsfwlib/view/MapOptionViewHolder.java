/*
 * Caches a map chooser row's title and icon views; MapOptionAdapter keeps each holder in its row's
 * tag.
 */
package com.pelnoro.nsfwlib.view;

import android.widget.ImageView;
import android.widget.TextView;

public final class MapOptionViewHolder {

    public TextView titleView;

    public ImageView iconView;

    final MapOptionAdapter owner;
    

    public MapOptionViewHolder(MapOptionAdapter owner) {
        this.owner = owner;
    }
}
