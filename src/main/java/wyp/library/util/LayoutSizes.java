/*
 * Layout-size constants and conversions from dp to pixels; FILL_PARENT and defaultWidth are both
 * MATCH_PARENT.
 */
package wyp.library.util;

import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroup;

/**
 * Layout sizes in pixels.
 */
public final class LayoutSizes {

    public static final int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;
    public static final int FILL_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;
    public static final int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;
    public static final int defaultWidth = MATCH_PARENT;
    public static final int defaultHeight = WRAP_CONTENT;

    /**
     * Height of a dialog button row: 45dp.
     */
    public static final int ROW_HEIGHT = (int) (45 * Resources.getSystem().getDisplayMetrics().density + 0.5f);

    /**
     * Multiplies by this context's density and adds 0.5 before truncating, which rounds positive
     * sizes to the nearest pixel: 45dp at density 1.5 gives 67.5 + 0.5, so 68. Unlike ROW_HEIGHT,
     * this uses the context's density rather than the system's.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
