/*
 * Receives PopupSelector events: onShow when the popup opens and onItemSelected with a position,
 * or -1 on dismissal.
 */
package com.pelnoro.news;

public interface PopupListener
{
	public void onItemSelected(int position);

	public void onShow();
}
