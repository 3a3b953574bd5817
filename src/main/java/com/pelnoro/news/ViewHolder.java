/*
 * Holds the TextView reference of one list row.
 */
package com.pelnoro.news;

import android.widget.TextView;

final class ViewHolder
{
	TextView textView;
}
