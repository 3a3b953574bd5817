package wyp.library;

/**
 * Layouts of the library's views.
 */
public final class LayoutIds {
    /** WypSearchListView: a WypSearchBar above a WypBaseListView. */
    public static final int headerLayout = R.layout.wyp_search_list;
    /** WypSearchBar: its EditText. */
    public static final int footerLayout = R.layout.wyp_search_bar;
    /** PullRefreshHeaderView: arrow, tip and progress. */
    public static final int itemLayout = R.layout.wyp_pull_header;
}
