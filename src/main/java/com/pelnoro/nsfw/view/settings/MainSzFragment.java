/*
 * Builds the settings screen as a grid of five icon tabs and sends a tap on each tab to its
 * action: an update check, the feedback questionnaire list, the feature guide, help, or favorites.
 * initView gives each tab an Integer tag, and onTabSelected switches on that tag, so tags and
 * switch cases must stay in step. The help fragment is created with this fragment as its
 * FragmentCallback, and onFragmentResult opens whatever NewsDetail it receives.
 */
package com.pelnoro.nsfw.view.settings;

import android.content.Intent;
import android.view.View;
import android.widget.ScrollView;

import com.pelnoro.helper.AppHelper;
import com.pelnoro.nsfw.UpdateManager;
import com.pelnoro.nsfw.common.IconTabView;
import com.pelnoro.nsfw.common.NewsMxActivity;
import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfw.view.FragmentFactory;
import com.pelnoro.nsfw.view.sz.ui.WjdcListFragment;
import com.pelnoro.nsfwlib.FragmentCallback;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.model.NewsDetail;
import com.pelnoro.ui.LoadingDialog;
import wyp.library.ui.viewcontroller.TabGridBuilder;
import wyp.library.ui.view.TabItemView;
import wyp.library.ui.view.TabSelectListener;
import wyp.library.util.LayoutSizes;

public class MainSzFragment extends BaseFragment implements FragmentCallback, TabSelectListener {
	private TabGridBuilder gridLayout;
	@Override
	public final void initView() {
		super.setTitle("设置");
		navigationBar.leftItem.setVisibility(View.GONE);
		gridLayout = new TabGridBuilder((ScrollView)super.findViewSafe(R.id.gridView));
		gridLayout.separatorColor = getResources().getColor(R.color.grid_line);
		gridLayout.underlineColor = getResources().getColor(R.color.grid_line);
		// Separator and underline are 1dp converted to pixels, so the lines keep the same visual
		// thickness across screen densities.
		gridLayout.separatorWidth = LayoutSizes.dpToPx(activity, 1f);
		gridLayout.underlineHeight = LayoutSizes.dpToPx(activity, 1f);

		IconTabView jcgx = IconTabView.create(activity, R.drawable.grid_jcgx_normal, R.drawable.grid_jcgx_normal, "检测更新");
		// The tag is the only link between this tab and its case in onTabSelected.
		jcgx.setTag(1001);
		gridLayout.addItem(jcgx);

		IconTabView yjfk = IconTabView.create(activity, R.drawable.grid_yjfk_normal, R.drawable.grid_yjfk_normal, "意见反馈");
		yjfk.setTag(1003);
		gridLayout.addItem(yjfk);

		IconTabView jbgnjs = IconTabView.create(activity, R.drawable.grid_jbgnjs_normal, R.drawable.grid_jbgnjs_normal, "基本功能介绍");
		jbgnjs.setTag(1004);
		gridLayout.addItem(jbgnjs);

		IconTabView bz = IconTabView.create(activity, R.drawable.grid_bz_normal, R.drawable.grid_bz_normal, "帮助");
		bz.setTag(1005);
		gridLayout.addItem(bz);

		IconTabView wdsc = IconTabView.create(activity, R.drawable.grid_wdsc_normal, R.drawable.grid_wdsc_normal, "收藏");
		wdsc.setTag(1006);
		gridLayout.addItem(wdsc);

		// Each column is a third of the screen width; 1080 px gives 360 px, and integer division
		// drops any remainder.
		int columnWidth = LayoutSizes.getScreenWidth(activity);
		columnWidth = columnWidth / 3;
		// This fragment is passed in as the TabSelectListener, which is how taps reach
		// onTabSelected.
		gridLayout.buildRows(columnWidth, this, 1, 1, 1);

		helper = new AppHelper(activity);
	}
	AppHelper helper;

	@Override
	public final Object getLayoutOrView() {
		return R.layout.base_grid_layout;
	}

	@Override
	public final void onFragmentResult(BaseFragment fromFragment, Object resultData) {
		// resultData is cast to NewsDetail with no check, so any fragment that reports back here
		// must deliver one.
		startActivity(NewsMxActivity.createNewsIntent(activity, (NewsDetail)resultData));
	}

	@Override
	public final void onTabSelected(TabItemView tab) {
		// Every tab built in initView gets an Integer tag, and this cast and unboxing depend on
		// that.
		int tag = (Integer)tab.getTag();
		switch(tag) {
		case 1001: // 检测更新
			// The loading dialog opens before the check starts; UpdateCheckCallback is given this
			// fragment so it can show its toast through the fragment's activity.
			LoadingDialog.showLoading(activity);
			new UpdateManager(activity, new UpdateCheckCallback(this)).checkUpdate();
			break;
		case 1003: // 意见反馈
			WjdcListFragment listfragment = new WjdcListFragment();
			listfragment.setTitle("意见反馈");
			startActivity(BaseActivity.newIntent(activity, listfragment));
			break;
		case 1004: // 基本功能介绍
			startActivity(new Intent(activity, SzGuideActivity.class));
			break;
		case 1005: { // 帮助
			BaseFragment f = FragmentFactory.createFragment(activity, 407, this);
		    activity.startActivity(BaseActivity.newIntent(activity, f));
	    }break;
		case 1006: {  // 收藏
			FavoritesFragment fragment = new FavoritesFragment();
			activity.startActivity(BaseActivity.newIntent(activity, fragment));
		}break;
		}
	}
}
