/*
 * Adapts the prebuilt DayCellView objects in the public days list to a GridView. The owner fills
 * and clears that list and then calls notifyDataSetChanged. getView ignores convertView, so every
 * position shows its own stored cell.
 */
package com.pelnoro.nsfwlib.calendar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class CalendarDayAdapter extends BaseAdapter {

	public static final String TAG = CalendarDayAdapter.class.getSimpleName();

	public ArrayList<DayCellView> days = new ArrayList<DayCellView>();

	public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

	@Override
	public int getCount() {
		return days.size();
	}

	@Override
	public Object getItem(int position) {
		return getDay(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Returns the stored cell itself, never a recycled view, so a cell's state survives
		// scrolling.
		return getDay(position);
	}

	private DayCellView getDay(int position) {
		return days.get(position);
	}
}
