/*
 * Holds the title view of one category row, kept in the row's tag.
 */
package com.pelnoro.nsfw.common;

import android.widget.TextView;

public final class CategoryViewHolder {

    public TextView titleView;

    protected CategoryViewHolder() {
    }
}
