/*
 * Names the frame layout resource as the library's default layout.
 */
package com.pelnoro.nsfwlib;

public final class LayoutIds
{

    public static final int DEFAULT_LAYOUT = R.layout.framelayout;
}
