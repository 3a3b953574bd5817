/*
 * Three states of the list footer used by PullRefreshTouchListener: normal, loading and over.
 */
package wyp.library.ui.listview.refresh;

/**
 * FOOT_NORMAL_STATE：正常状态
 * FOOT_LOADING_STATE：正在加载
 * FOOT_OVER_STATE：加载结束
 */
public enum FootState {

    FOOT_NORMAL_STATE,
    FOOT_LOADING_STATE,
    FOOT_OVER_STATE;
}
