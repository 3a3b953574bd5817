/*
 * A callback that CalculateSpinner invokes with the index of each item the user selects.
 */
package com.pelnoro.nsfw.view.bsfw.ui;

public interface SpinnerSelectListener
{
	public void onSelected(int position);
}
