/*
 * Callback with no arguments, run by WypSearchListView when Enter is pressed in its search bar.
 */
package wyp.library.ui.listview;

/**
 * 搜索
 */
public interface SearchListener {

    void onSearch();
}
