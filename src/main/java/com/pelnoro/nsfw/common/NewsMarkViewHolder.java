/*
 * Holds the title, date and unread-marker views of one news row with read marking.
 */
package com.pelnoro.nsfw.common;

import android.widget.ImageView;
import android.widget.TextView;

final class NewsMarkViewHolder {

    public TextView titleView;
    public TextView dateView;
    public ImageView redImageView;


    NewsMarkViewHolder() {
    }
}
