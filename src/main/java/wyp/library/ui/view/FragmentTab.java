/*
 * Adds to the tab view the fragment class it stands for, and the instance that
 * FragmentTabController creates from it on first show; the instance stays null until then.
 */
package wyp.library.ui.view;

import android.content.Context;

import wyp.library.ui.fragment.WypFragment;

/**
 * 
 * 类描述：根据标签对应Fragment类来构造
 * 
 */
public abstract class FragmentTab extends TabItemView {

  protected Class fragmentClass;

  protected WypFragment fragment;

  public FragmentTab(Context context, Class fragmentClass) {
    super(context);
    this.fragmentClass = fragmentClass;
  }

  public final void setFragment(WypFragment fragment) {
    this.fragment = fragment;
  }

  public final WypFragment getFragment() {
    return this.fragment;
  }

  public final Class getFragmentClass() {
    return this.fragmentClass;
  }

}
