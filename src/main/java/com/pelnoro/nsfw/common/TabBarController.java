/*
 * Tab controller that adds one step to the base selection: the selected tab's indicator is painted
 * in the app's main color.
 */
package com.pelnoro.nsfw.common;

import android.support.v4.app.FragmentManager;
import android.widget.LinearLayout;

import com.pelnoro.nsfw.QingPuApplication;
import com.pelnoro.nsfw.qp.R;

import wyp.library.ui.view.FragmentTab;
import wyp.library.ui.viewcontroller.FragmentTabController;

/*
 *   tab bar controller class.
 */
public final class TabBarController extends FragmentTabController {

    public TabBarController(LinearLayout tabBarLayout,
                            FragmentManager     fragmentManager) {

        super(tabBarLayout, fragmentManager);
    }

    /**
     * Every tab given to this controller must be a MainTabItem, because the item is cast to reach
     * its indicatorView.
     */
    @Override
    protected final void selectItem(FragmentTab item) {

        // select the tab item.
        super.selectItem(item);

        // set indicator color.
        ((MainTabItem) item).indicatorView.setBackgroundColor(QingPuApplication.instance.getResources().getColor(R.color.main_color));
    }
}
