/*
 * Holds a news row's title and date TextViews so NewsItemAdapter can reuse rows.
 */
package com.pelnoro.nsfw.view.settings;

import android.widget.TextView;

final class ViewHolder {
	public TextView title;
	public TextView date;
}
