/*
 * Four header states that PullRefreshTouchListener steps through during a pull; in loading, moves
 * are ignored until finishHeadRefresh.
 */
package wyp.library.ui.listview.refresh;

/**
 * HEAD_NORMAL_STATE：正常状态
 * HEAD_PULL_REFRESH_STATE：下拉刷新
 * HEAD_RELEASE_REFRESH_STATE：松开刷新
 * HEAD_LOADING_STATE：正在加载
 */
public enum HeadState {

    HEAD_NORMAL_STATE,
    HEAD_PULL_REFRESH_STATE,
    HEAD_RELEASE_REFRESH_STATE,
    HEAD_LOADING_STATE
}
