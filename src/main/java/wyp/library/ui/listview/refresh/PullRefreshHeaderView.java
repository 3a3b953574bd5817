/*
 * Header row for pull-to-refresh that gives each HeadState its own look. While pulling it shows
 * the arrow, once a release would refresh it flips the arrow up, and while loading it swaps the
 * arrow for a progress bar and loading text. The layout is inflated into this view, and
 * getHeaderView returns the view itself, so PullRefreshTouchListener adds and pads this same
 * instance.
 */
package wyp.library.ui.listview.refresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import wyp.library.R;

public final class PullRefreshHeaderView extends LinearLayout implements HeaderCallback{

    public ImageView arrowImage;
    private Animation rotateUp;
    private Animation rotateDown;
    public TextView tipText;
    public ProgressBar progressBar;

    public PullRefreshHeaderView(Context context){
        super(context);
        LayoutInflater.from(context).inflate(R.layout.wyp_pull_header, this, true);
        arrowImage = (ImageView) findViewById(R.id.wyp_head_arrow);
        // The minimum width is in pixels.
        arrowImage.setMinimumWidth(60);

        tipText = (TextView) findViewById(R.id.wyp_head_tip);
        progressBar = (ProgressBar) findViewById(R.id.wyp_head_progress);

        // Turns half a circle about the image centre in 150 ms; fill-after holds the arrow at -180
        // degrees until clearAnimation resets it.
        rotateUp = new RotateAnimation(0, -180,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateUp.setInterpolator(new LinearInterpolator());
        rotateUp.setDuration(150);
        rotateUp.setFillAfter(true);

        rotateDown = new RotateAnimation(-180, 0,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateDown.setInterpolator(new LinearInterpolator());
        rotateDown.setDuration(150);
        rotateDown.setFillAfter(true);
    }

    @Override
    public final View getHeaderView() {
        return this;
    }

    @Override
    public final void showHeadNormal() {
        // Clears any flip and resets the arrow image but leaves visibility and text alone; after
        // loading, the arrow stays hidden until the next pull state shows it.
        arrowImage.clearAnimation();
        arrowImage.setImageResource(R.drawable.wyp_pull_arrow);
    }

    @Override
    public final void showHeadPullRefresh() {
        progressBar.setVisibility(View.GONE);
        arrowImage.setVisibility(View.VISIBLE);
        tipText.setText("下拉可以刷新");
        // Clearing with no new animation snaps the arrow back from its flipped angle when the pull
        // drops below the arming point.
        arrowImage.clearAnimation();
    }

    @Override
    public final void showHeadReleaseRefresh() {
        progressBar.setVisibility(View.GONE);
        arrowImage.setVisibility(View.VISIBLE);
        tipText.setText("松开获取更多");
        arrowImage.clearAnimation();
        arrowImage.startAnimation(rotateUp);
    }

    @Override
    public final void showHeadLoading() {
        progressBar.setVisibility(View.VISIBLE);
        arrowImage.clearAnimation();
        arrowImage.setVisibility(View.GONE);
        tipText.setText("载入中...");
    }
}
