/*
 * Main page with a tab bar of four tabs, each a MainTabItem that pairs a fragment class with a
 * title and normal and highlighted icons. initView builds the list and gives it to a
 * TabBarController bound to the tabBar layout and the activity's fragment manager.
 */
package com.pelnoro.nsfw.view;

import android.widget.LinearLayout;

import com.pelnoro.nsfw.common.MainTabItem;
import com.pelnoro.nsfw.common.TabBarController;
import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfw.view.bsfw.MainBsfwFragment;
import com.pelnoro.nsfw.view.gzfw.MainGzfwFragment;
import com.pelnoro.nsfw.view.swzs.MainSwzsFragment;
import com.pelnoro.nsfw.view.settings.MainSzFragment;
import com.pelnoro.nsfwlib.base.BaseFragment;

import java.util.ArrayList;

import wyp.library.ui.viewcontroller.FragmentTabController;

/*
 * 主页面
 */
public class MainFragment extends BaseFragment {

    private FragmentTabController tabController;
    private ArrayList tabs;

    @Override
    public final Object getLayoutOrView() {
        return R.layout.main_fragment;
    }

    @Override
    public final void initView() {

        // create tab items.
        tabs = new ArrayList();
        // Add order sets each tab's index, so showTab(0) below opens 公众服务 first and 设置 is index 3.
        tabs.add(new MainTabItem(activity, MainGzfwFragment.class, "公众服务", R.drawable.tab_gzfw_normal, R.drawable.tab_gzfw_highlighted));
        tabs.add(new MainTabItem(activity, MainSwzsFragment.class, "税务知识", R.drawable.tab_swzs_normal, R.drawable.tab_swzs_highlighted));
        tabs.add(new MainTabItem(activity, MainBsfwFragment.class, "办税服务", R.drawable.tab_bsfw_normal, R.drawable.tab_bsfw_highlighted));
        tabs.add(new MainTabItem(activity, MainSzFragment.class, "设置", R.drawable.tab_sz_normal, R.drawable.tab_sz_highlighted));

        //init tab controller.
        tabController = new TabBarController((LinearLayout) findViewSafe(R.id.tabBar), activity.getSupportFragmentManager());
        tabController.setTabs(tabs);

        // show default tab.
        tabController.showTab(0);
    }
}
