/*
 * Caches one row's views so that PxbmListAdapter looks them up only once per inflated row.
 */
package com.pelnoro.nsfw.view.gzfw.pxbm;

import android.widget.Button;
import android.widget.TextView;

final class ViewHolder {
	public TextView courseNameView;
	public TextView teachingTimeView;
	public Button arrowButton;
}
