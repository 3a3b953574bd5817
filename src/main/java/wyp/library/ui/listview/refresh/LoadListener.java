/*
 * Callbacks from PullRefreshTouchListener: onRefresh after a released pull or startHeadRefresh,
 * and onLoadMore from startFootLoading.
 */
package wyp.library.ui.listview.refresh;

/**
 * 下拉刷新与加载更多
 */
public interface LoadListener {

    public void onLoadMore();
    public void onRefresh();
}
