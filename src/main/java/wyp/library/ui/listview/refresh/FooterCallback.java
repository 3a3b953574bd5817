/*
 * Footer view contract: getFooterView supplies the row added to the list, with one show method per
 * FootState.
 */
package wyp.library.ui.listview.refresh;

import android.view.View;

public interface FooterCallback {

    public void showFootNormal();
    public void showFootLoading();
    public void showFootOver();
    public View getFooterView();
}
