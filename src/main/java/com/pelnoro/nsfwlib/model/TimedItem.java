/*
 * ContentItem with a name and a Calendar; the two-argument constructor sets the inherited id and
 * the name, leaving calendar null.
 */
package com.pelnoro.nsfwlib.model;

import com.pelnoro.news.ContentItem;

import java.util.Calendar;

public final class TimedItem extends ContentItem {
	public String name;
	public Calendar calendar;

	public TimedItem() {

	}

	public TimedItem(String id, String name) {
		this.id = id;
		this.name = name;
	}
}
