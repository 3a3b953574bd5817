package com.pelnoro.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.StatusView;

import wyp.library.ui.listview.refresh.FooterCallback;
import wyp.library.ui.listview.refresh.LoadListener;
import wyp.library.ui.listview.refresh.PullRefreshHeaderView;
import wyp.library.ui.listview.refresh.PullRefreshTouchListener;

/**
 * Paging for a list: a StatusView footer (loading, a "more" button, or the end) and, when asked,
 * the pull-down header. The lists' listener loads page 1 in onLoadMore (first load and pull-down)
 * and the next page in onRefresh (the footer's button).
 */
public final class ListFooterController implements LoadListener, FooterCallback, View.OnClickListener,
        AdapterView.OnItemClickListener {

    private final ListView listView;
    private final StatusView statusView;
    private final PullRefreshTouchListener touchListener;
    private LoadListener loadListener;
    private AdapterView.OnItemClickListener itemClickListener;

    /**
     * pullToRefresh only adds the pull-down header; the footer and its paging are always set up.
     */
    public ListFooterController(BaseActivity activity, ListView listView, boolean pullToRefresh) {
        this.listView = listView;
        statusView = new StatusView(activity);
        statusView.setOnClickListener(this);
        touchListener = new PullRefreshTouchListener(listView);
        touchListener.loadListener = this;
        touchListener.setFooterCallback(this);
        if (pullToRefresh) {
            touchListener.setHeaderCallback(new PullRefreshHeaderView(activity));
        }
    }

    /**
     * Call this before beginRefresh or any load, because those call loadListener directly. A null
     * itemClickListener leaves the list's own click listener as it was.
     */
    public final void setListeners(LoadListener loadListener, AdapterView.OnItemClickListener itemClickListener) {
        this.loadListener = loadListener;
        this.itemClickListener = itemClickListener;
        if (itemClickListener != null) {
            listView.setOnItemClickListener(this);
        }
    }

    /**
     * Loads page 1.
     */
    public final void beginRefresh() {
        statusView.showLoading();
        loadListener.onLoadMore();
    }

    /**
     * Called when a load has ended: the footer offers the next page while there is more.
     */
    public final void setLoading(boolean more) {
        // Both indicators are ended whatever started the load. When the list is complete, the
        // footer switches to its end text instead of the button.
        touchListener.finishHeadRefresh();
        touchListener.finishFootLoading();
        if (!more) {
            statusView.showText();
        }
    }

    /** The pull-down header was released: page 1 again. */
    @Override
    public final void onRefresh() {
        loadListener.onLoadMore();
    }

    /** The footer's button: the next page. */
    @Override
    public final void onLoadMore() {
        loadListener.onRefresh();
    }

    @Override
    public final void onClick(View v) {
        // A tap on the footer starts a footer load through the touch listener, rather than calling
        // the lists' listener directly.
        touchListener.startFootLoading();
    }

    /**
     * Hands on item clicks with the position counted from the first row, leaving out the header
     * and the footer.
     */
    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With one header, position 1 becomes row 0, while the header's position 0 gives -1 and is
        // dropped.
        int row = position - listView.getHeaderViewsCount();
        if (view != statusView && row >= 0) {
            itemClickListener.onItemClick(parent, view, row, id);
        }
    }

    @Override
    public final void showFootNormal() {
        // The footer's normal state is its button (showRetry), which loads the next page when
        // tapped.
        statusView.showRetry();
    }

    @Override
    public final void showFootLoading() {
        statusView.showLoading();
    }

    @Override
    public final void showFootOver() {
        statusView.showText();
    }

    @Override
    public final View getFooterView() {
        return statusView;
    }
}
