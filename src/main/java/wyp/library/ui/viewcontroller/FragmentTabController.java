/*
 * Turns a horizontal LinearLayout of FragmentTab views into a tab bar. setTabs adds each tab and
 * makes this controller its listener; a click reaches onTabSelected, which finds the tab's index
 * and calls showTab. showTab hides every tab's fragment and shows or creates the chosen one in a
 * single transaction. setTabs must be called before showTab or onTabSelected.
 */
package wyp.library.ui.viewcontroller;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import com.pelnoro.nsfw.qp.R;

import java.util.ArrayList;

import wyp.library.ui.fragment.WypFragment;
import wyp.library.ui.view.FragmentTab;
import wyp.library.ui.view.TabItemView;
import wyp.library.ui.view.TabSelectListener;

/**
 * 
 * 类描述：用Fragment切换标签；
 * 
 */
public class FragmentTabController implements TabSelectListener {

  private LinearLayout tabBar;
  private ArrayList tabs;

  private int currentIndex = -1;
  private int lastIndex = 0;
  private FragmentManager fragmentManager;
  private int containerId;

  public FragmentTabController(LinearLayout tabBar, FragmentManager fragmentManager) {
    this.tabBar = tabBar;
    this.fragmentManager = fragmentManager;
    this.tabBar.setBaselineAligned(false);
    this.tabBar.setOrientation(LinearLayout.HORIZONTAL);
  }

  public final void showTab(int index) {
    try {
      FragmentTransaction transaction = fragmentManager.beginTransaction();

      // The slide direction follows the index. Going from 0 to 2, or on the first show, the new
      // tab enters from the right; going from 2 to 0, it enters from the left. Showing the current
      // index again adds no animation.
      if (this.currentIndex < index || this.currentIndex == -1) {
        transaction.setCustomAnimations(R.anim.wyp_in_from_right, R.anim.wyp_out_to_left);
      } else if (this.currentIndex > index) {
        transaction.setCustomAnimations(R.anim.wyp_in_from_left, R.anim.wyp_out_to_right);
      }
      currentIndex = index;

      for (FragmentTab item : (ArrayList<FragmentTab>) tabs) {
        if (item.getFragment() != null) {
          transaction.hide(item.getFragment());
          item.getFragment().onPause();
        }
        item.deselect();
      }

      FragmentTab item = (FragmentTab) tabs.get(index);
      if (item.getFragment() == null) {
        // The fragment is created by reflection on its first show, so the class needs a public
        // no-argument constructor; otherwise the exception is caught below.
        WypFragment fragment = (WypFragment) item.getFragmentClass().newInstance();
        item.setFragment(fragment);
        transaction.add(containerId, item.getFragment());
      } else {
        transaction.show(item.getFragment());
        item.getFragment().onResume();
      }
      selectItem(item);
      transaction.commit();

    } catch (Exception e) {
      e.printStackTrace();
    }

    // Recorded even when the transaction failed.
    this.lastIndex = index;
  }

  public final void setTabs(ArrayList tabs) {
    // Fixed container from the app layout, where every tab's fragment is added.
    containerId = R.id.tabBarController_content_layout;
    this.tabs = tabs;
    for (FragmentTab item : (ArrayList<FragmentTab>) this.tabs) {
      item.setSelectListener(this);
      tabBar.addView(item);
    }
  }

  protected void selectItem(FragmentTab item) {
    item.select();
  }

  public final void onTabSelected(TabItemView tabItem) {
    // A view that is not in the list gives -1 and is ignored.
    int index = tabs.indexOf(tabItem);
    if (index >= 0) {
      showTab(index);
    }
  }

}
