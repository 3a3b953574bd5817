/*
 * Binds Course items to list rows that show a name, a teaching time and an arrow button, and
 * reports arrow clicks to a FragmentCallback. getView stores the row position in the button's tag,
 * and onClick reads it back to hand the matching Course to the callback with a null sender.
 */
package com.pelnoro.nsfw.view.gzfw.pxbm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.pelnoro.nsfw.model.Course;
import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfwlib.FragmentCallback;

import java.text.SimpleDateFormat;

import wyp.library.ui.listview.BaseListAdapter;
import wyp.library.util.DateUtils;

public final class PxbmListAdapter extends BaseListAdapter implements View.OnClickListener {
	/**
	 * Shared by every adapter instance; each row's courseTime is formatted with it as
	 * year-month-day, then 24-hour time to the second.
	 */
	public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	public FragmentCallback listener;

	public PxbmListAdapter(Context paramContext, FragmentCallback paramFragmentCallback) {
		super(paramContext);
		this.listener = paramFragmentCallback;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.pxbm_list_fragment_item, null);
			holder = new ViewHolder();
			holder.courseNameView = ((TextView) convertView.findViewById(R.id.courseName));
			holder.teachingTimeView = ((TextView) convertView.findViewById(R.id.teachingTime));
			holder.arrowButton = ((Button) convertView.findViewById(R.id.arrowbtn));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Course course = (Course) getItem(position);
		// The arrow, and with it the callback, can only be reached when applyStatus is 1; GONE
		// also removes the button's space from the row.
		if (course.applyStatus.intValue() == 1) {
			holder.arrowButton.setVisibility(View.VISIBLE);
		} else {
			holder.arrowButton.setVisibility(View.GONE);
		}
		// Set on every bind because a recycled row keeps its old tag, and a stale position would
		// report the wrong Course.
		holder.arrowButton.setTag(Integer.valueOf(position));
		// Concatenating with an empty string turns the value into a String, so a null name shows
		// as the text null.
		holder.courseNameView.setText("" + course.courseName);
		holder.teachingTimeView.setText("" + DateUtils.formatCalendar(course.courseTime, dateFormat));
		holder.arrowButton.setOnClickListener(this);
		return convertView;
	}

	@Override
	public final void onClick(View v) {
		if (this.listener != null) {
			int index = ((Integer) v.getTag()).intValue();
			this.listener.onFragmentResult(null, getItem(index));
		}
	}
}
