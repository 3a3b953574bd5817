/*
 * Per-row cache of the title and cell views, which WjdcListAdapter stores as a row's tag.
 */
package com.pelnoro.nsfw.view.settings;

import android.widget.RelativeLayout;
import android.widget.TextView;

public final class WjdcViewHolder{
	final WjdcListAdapter adapter;
	
	public TextView titleView;
	public RelativeLayout cellLayout;
	

	protected WjdcViewHolder(WjdcListAdapter adapter) {
		this.adapter = adapter;
	}
	
}
