/*
 * Holds the title and date views of one plain news row.
 */
package com.pelnoro.nsfw.common;

import android.widget.TextView;

final class NewsViewHolder {

    public TextView titleView;
    public TextView dateView;


    NewsViewHolder() {
    }
}
