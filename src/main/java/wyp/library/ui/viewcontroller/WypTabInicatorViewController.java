/*
 * Keeps a ViewPager and a tab list in step both ways. A tab click moves the pager to that tab's
 * index, and a page change selects the matching tab and deselects all the others. Every element of
 * the tab list must be a FragmentTab, because onPageSelected casts to it.
 */
package wyp.library.ui.viewcontroller;

import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;

import java.util.ArrayList;

import wyp.library.ui.view.FragmentTab;
import wyp.library.ui.view.TabItemView;
import wyp.library.ui.view.TabSelectListener;

/**
 * 
 * 类描述：用指示条样式的切换标签
 * 
 */
public class WypTabInicatorViewController implements OnPageChangeListener, TabSelectListener {

  public static final String TAG = WypTabInicatorViewController.class.getSimpleName();

  private TabChangeListener changeListener;

  private ViewPager viewPager;
  private ArrayList tabs;

  public WypTabInicatorViewController(ViewPager viewPager, ArrayList tabs) {
    this.viewPager = viewPager;
    this.tabs = tabs;
  }

  /**
   * 选中标签；
   * @param tabItem
   */
  public final void onTabSelected(TabItemView tabItem) {
    // The pager index is taken as the tab's position in the list, so tabs must be in page order.
    viewPager.setCurrentItem(tabs.indexOf(tabItem));
  }

  /**
   * 滑动状态发生变化；
   * @param state
   */
  public void onPageScrollStateChanged(int state) {

  }

  /**
   * 页面滑动；
   * @param position
   * @param positionOffset
   * @param positionOffsetPixels
   */
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  /**
   * 页面选中；
   * @param position
   */
  public void onPageSelected(int position) {
    // Every tab is visited, so exactly one stays selected when position is within the list.
    for (int i = 0; i < tabs.size(); i++) {
      if (i == position) {
        ((FragmentTab) tabs.get(i)).select();
      } else {
        ((FragmentTab) tabs.get(i)).deselect();
      }
    }
    if (changeListener != null) {
      // TabChangeListener 暂无回调方法
      tabs.get(position);
    }
  }

}
