package wyp.library;

/**
 * View ids in the library's layouts.
 */
public final class ViewIds2 {
    public static final int searchBar = R.id.wyp_search_bar;
    public static final int searchList = R.id.wyp_search_list;
    public static final int searchEditText = R.id.wyp_search_edit;
    public static final int headArrow = R.id.wyp_head_arrow;
    public static final int headTip = R.id.wyp_head_tip;
    public static final int headProgress = R.id.wyp_head_progress;
}
