package wyp.library.ui.listview.footer;

import android.view.View;

/**
 * A list footer that shows a retry button, a loading view or a failure.
 */
public interface FooterView {

    public View getView();

    public void showRetry();

    public void showLoading();

    public void showFailed();

    public void setOnClickListener(View.OnClickListener clickListener);
}
