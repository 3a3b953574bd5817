/*
 * Callback for a tapped day cell with its event list, null if none.
 */
package com.pelnoro.nsfwlib.calendar;

import java.util.ArrayList;

import com.pelnoro.nsfwlib.model.NewsDetail;

public interface OnDateSelectListener {

	public void onDateSelected(DayCellView dayCell, ArrayList<NewsDetail> events);
}
