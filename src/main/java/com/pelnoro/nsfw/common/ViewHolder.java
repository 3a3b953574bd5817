package com.pelnoro.nsfw.common;

import android.widget.TextView;

/*
 *   view holder class.
 */
 final class ViewHolder {
    /**
     * Cached title view for a recycled organisation list row.
     */
    public TextView titleView;
}
