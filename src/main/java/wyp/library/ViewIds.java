package wyp.library;

/**
 * Tab change animations: the first pair moves to a tab on the right, the second to one on the
 * left (enter, exit).
 */
public final class ViewIds {
    public static final int loadingViewId = R.anim.wyp_in_from_right;
    public static final int emptyViewId = R.anim.wyp_out_to_left;
    public static final int errorViewId = R.anim.wyp_in_from_left;
    public static final int retryButtonId = R.anim.wyp_out_to_right;
}
