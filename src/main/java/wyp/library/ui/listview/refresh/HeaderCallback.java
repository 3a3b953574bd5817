/*
 * Header view contract: getHeaderView supplies the row that PullRefreshTouchListener adds and
 * pads, with one show method per HeadState.
 */
package wyp.library.ui.listview.refresh;

import android.view.View;

public interface HeaderCallback {

    public void showHeadNormal();
    public void showHeadPullRefresh();
    public void showHeadReleaseRefresh();
    public void showHeadLoading();
    public View getHeaderView();
}
