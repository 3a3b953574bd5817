/*
 * Names two frame layout view ids; the primary one identifies the fragment container.
 */
package com.pelnoro.nsfwlib;

public final class ViewIds {
	
	public static final int ID_PRIMARY = R.id.ranfframelayoutId1;

    public static final int ID_SECONDARY = R.id.ranfframelayoutId2;

    public ViewIds() {
    }
}
