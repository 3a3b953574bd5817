package wyp.library;

/**
 * Library images: the pull arrow and the page indicator dots.
 */
public final class DrawableIds {
    public static final int loadingIcon = R.drawable.wyp_pull_arrow;
    public static final int emptyIcon = R.drawable.indicator_on;
    public static final int errorIcon = R.drawable.indicator_off;
}
