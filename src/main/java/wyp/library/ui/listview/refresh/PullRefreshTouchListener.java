/*
 * Adds pull-to-refresh and load-more state to a ListView by registering itself as the list's touch
 * and scroll listener. onScroll records the first visible row. A downward drag that starts at row
 * 0, or reaches it, moves the header down through its top padding and steps HeadState from normal
 * to pull to release. Lifting the finger in release enters loading and calls
 * loadListener.onRefresh. The caller ends a refresh with finishHeadRefresh, which hides the header
 * again. Footer loading runs only through startFootLoading and finishFootLoading.
 * setHeaderCallback must be called first for pulls to do anything.
 */
package wyp.library.ui.listview.refresh;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 列表刷新
 */
public class PullRefreshTouchListener implements View.OnTouchListener, AbsListView.OnScrollListener{

    /**
     * Finger y where the current pull began, and the latest finger y; both are in the list's own
     * coordinates.
     */
    private int startY;
    private int moveY;

    public LoadListener loadListener;
    private FootState footState = FootState.FOOT_NORMAL_STATE;
    private HeadState headState = HeadState.HEAD_NORMAL_STATE;

    /**
     * Measured header height in pixels; a top padding of minus this value hides the header fully.
     */
    private int headHeight;
    private FooterCallback footerCallback;
    private HeaderCallback headerCallback;
    /**
     * -1 until the first onScroll, so no pull can start before the list reports its position. Once
     * set, the header is row 0.
     */
    private int firstVisibleItem = -1;
    /**
     * True while a drag that began at the top of the list is being tracked.
     */
    private boolean touching = false;
    /**
     * Set false when a pull is pushed back above its start. onTouch then consumes the rest of the
     * gesture so the list does not scroll. ACTION_UP or ACTION_CANCEL sets it true again.
     */
    private boolean enabled = true;

    protected ListView listView;

    public PullRefreshTouchListener(ListView listView) {
        this.listView = listView;
        // A ListView holds one scroll listener and one touch listener, so any set earlier are
        // replaced.
        this.listView.setOnScrollListener(this);
        this.listView.setOnTouchListener(this);
    }

    /**
     * Records the new state only when a footer callback exists; without one, footState is left
     * unchanged.
     */
    private void updateFootState(FootState state){
        if(footerCallback!=null){
            if(state==FootState.FOOT_NORMAL_STATE){
                footerCallback.showFootNormal();
            }else if(state==FootState.FOOT_LOADING_STATE){
                footerCallback.showFootLoading();
            }else if(state==FootState.FOOT_OVER_STATE){
                footerCallback.showFootOver();
            }else{
                return;
            }
            footState = state;
        }
    }

    private void updateHeadState(HeadState state){
        // Without a header callback nothing is shown and headState is not recorded.
        if(headerCallback==null) {
            return;
        }

        if(state==HeadState.HEAD_NORMAL_STATE){
            headerCallback.showHeadNormal();
        }else if(state==HeadState.HEAD_PULL_REFRESH_STATE){
            headerCallback.showHeadPullRefresh();
        }else if(state==HeadState.HEAD_RELEASE_REFRESH_STATE){
            headerCallback.showHeadReleaseRefresh();
        }else if(state==HeadState.HEAD_LOADING_STATE){
            headerCallback.showHeadLoading();
        }else{
            return;
        }
        headState = state;
    }

    public final void setFooterCallback(FooterCallback footerCallback){
        // Ignores null and a repeat of the same callback, so the footer view is not added twice.
        if(footerCallback==null || footerCallback==this.footerCallback){
            return;
        }
        this.footerCallback = footerCallback;
        footState = FootState.FOOT_NORMAL_STATE;
        listView.addFooterView(this.footerCallback.getFooterView());
    }

    public final void setHeaderCallback(HeaderCallback headerCallback){
        if(headerCallback==null || this.headerCallback==headerCallback) {
            return;
        }
        this.headerCallback = headerCallback;
        headState = HeadState.HEAD_NORMAL_STATE;

        // measure the header so that it can be hidden above the list
        View view = this.headerCallback.getHeaderView();
        ViewGroup.LayoutParams p = view.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Measures with an unspecified parent size because the header is not laid out yet; a
        // positive fixed height is kept exactly, otherwise the header takes its content height.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int height = p.height;
        int childHeightSpec;
        if (height > 0) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        view.measure(childWidthSpec, childHeightSpec);

        headHeight = this.headerCallback.getHeaderView().getMeasuredHeight();
        // Added as a non-selectable header with no data, so it becomes row 0 of the list.
        listView.addHeaderView(this.headerCallback.getHeaderView(), null, false);
        // Example: a 120-pixel header gets top padding -120 and is fully hidden.
        this.headerCallback.getHeaderView().setPadding(0, headHeight * -1, 0, 0);
    }

    public final void startHeadRefresh(){
        // Starts only from normal, so a refresh already running or a pull under way is not
        // restarted. Expects loadListener to be set, since onRefresh is called on it directly.
        if(headerCallback!=null && headState==HeadState.HEAD_NORMAL_STATE){
            headerCallback.getHeaderView().setPadding(0, 0, 0, 0);
            updateHeadState(HeadState.HEAD_LOADING_STATE);
            loadListener.onRefresh();
        }
    }

    public final void finishHeadRefresh(){
        if (headerCallback != null) {
            // Runs in any state, collapsing the header and returning to normal so the next pull
            // can begin.
            headerCallback.getHeaderView().setPadding(0, headHeight * -1, 0, 0);
            updateHeadState(HeadState.HEAD_NORMAL_STATE);
        }
    }

    public final void startFootLoading(){
        // Starts only from normal, so a load in progress or the over state blocks repeated
        // onLoadMore calls.
        if(loadListener!=null && footState==FootState.FOOT_NORMAL_STATE){
            updateFootState(FootState.FOOT_LOADING_STATE);
            // Set again because updateFootState skips recording when there is no footer callback;
            // this still blocks a second load.
            footState = FootState.FOOT_LOADING_STATE;
            loadListener.onLoadMore();
        }
    }

    public final void finishFootLoading(){
        updateFootState(FootState.FOOT_NORMAL_STATE);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(v==listView){
            if(event.getAction() == MotionEvent.ACTION_DOWN) {
                // A pull begins only when row 0 is the first visible row, that is, when the list
                // is at its top.
                if (touching == false && firstVisibleItem == 0) {
                    startY = (int) event.getY();
                    touching = true;
                }
            }else if(event.getAction() == MotionEvent.ACTION_MOVE){
                if(headerCallback!=null){
                    moveY = (int) event.getY();
                    // Also begins tracking mid-gesture, so a drag that scrolls the list back to
                    // the top turns straight into a pull.
                    if (touching == false && firstVisibleItem == 0) {
                        startY = (int) event.getY();
                        touching = true;
                    }
                    // Moves are ignored while loading, so the header stays at full size.
                    if(touching && headState!=HeadState.HEAD_LOADING_STATE) {
                        // Half the finger travel, which gives the pull resistance. Example: 300 px
                        // down gives offset 150; with a 120 px header the top padding is 150 - 120
                        // = 30, so the header shows fully with a 30 px gap, and 150 > 120 arms the
                        // refresh.
                        int offset = (moveY-startY) / 2;
                        if(headState == HeadState.HEAD_NORMAL_STATE) {
                            if (offset > 0) {
                                headerCallback.getHeaderView().setPadding(0, offset - headHeight, 0, 0);
                                updateHeadState(HeadState.HEAD_PULL_REFRESH_STATE);
                            }
                        }else if(headState == HeadState.HEAD_PULL_REFRESH_STATE) {
                            // Keeps the list pinned to the header row while the header is pulled.
                            listView.setSelection(0);
                            headerCallback.getHeaderView().setPadding(0, offset - headHeight, 0, 0);
                            // A negative offset means the finger went back above startY; the
                            // padding is then below -headHeight, so the header is hidden.
                            if(offset<0){
                                enabled = false;
                                updateHeadState(HeadState.HEAD_NORMAL_STATE);
                            }else if(offset > headHeight){
                                updateHeadState(HeadState.HEAD_RELEASE_REFRESH_STATE);
                            }
                        }else if(headState == HeadState.HEAD_RELEASE_REFRESH_STATE){
                            listView.setSelection(0);
                            headerCallback.getHeaderView().setPadding(0, offset - headHeight, 0, 0);
                            // Dropping back within the header height disarms the pull; going above
                            // the start goes straight to normal.
                            if(offset>=0 && offset<=headHeight){
                                updateHeadState(HeadState.HEAD_PULL_REFRESH_STATE);
                            }else if(offset<0){
                                updateHeadState(HeadState.HEAD_NORMAL_STATE);
                            }
                        }
                    }
                }
            }else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                if(headerCallback!=null){
                    touching = false;
                    enabled = true;
                    // On release, a pull that was not armed collapses. An armed pull shows the
                    // full header, enters loading and calls onRefresh. A cancelled pull collapses.
                    if(headState!=HeadState.HEAD_LOADING_STATE && headState!=HeadState.HEAD_NORMAL_STATE) {
                        if (headState == HeadState.HEAD_PULL_REFRESH_STATE || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            headerCallback.getHeaderView().setPadding(0, headHeight * -1, 0, 0);
                            updateHeadState(HeadState.HEAD_NORMAL_STATE);
                        } else if (headState == HeadState.HEAD_RELEASE_REFRESH_STATE) {
                            headerCallback.getHeaderView().setPadding(0, 0, 0, 0);
                            updateHeadState(HeadState.HEAD_LOADING_STATE);
                            if(loadListener!=null){
                                loadListener.onRefresh();
                            }
                        }
                    }
                }
            }

            // Checked after the up/cancel branch has reset enabled, so the last event of a gesture
            // always reaches the list.
            if(!enabled){
                return true;
            }
        }
        // Returning false lets the ListView handle the event too, so normal scrolling and clicks
        // go on during a pull.
        return false;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Stored for onTouch, which starts pulls only at row 0.
        this.firstVisibleItem = firstVisibleItem;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
