/*
 * Application class for this app. At creation it keeps itself in a static field, then writes this
 * app's layout, view, color and drawable resource ids into static fields of shared library
 * classes: the fragment layouts, the dialog button styles, the list selectors and the list footer.
 * Android runs Application.onCreate before any activity is created, so these values are in place
 * before any screen reads them. Server and area settings come from the overridden getters.
 */
package com.pelnoro.nsfw;

import com.pelnoro.news.YwCategoryListFragment;
import com.pelnoro.news.YwCategorySearchListFragment;
import com.pelnoro.news.YwNewsListFragment;
import com.pelnoro.news.YwNewsSearchListFragment;
import com.pelnoro.news.YwOrganizationListFragment;
import com.pelnoro.cno.cn.YwCnSearchListFragment;
import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfwlib.NsfwApplication;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.base.ConstValues;
import com.pelnoro.nsfwlib.base.LayoutIds;
import com.pelnoro.ui.UiStyle;
import com.pelnoro.ui.ThemeColors;

public class QingPuApplication extends NsfwApplication
{
	@Override
	public final boolean isDebugMode()
	{
		// Always false, so this build never runs in the library's debug mode.
		return false;
	}
	
	/**
	 * The running application, set in onCreate.
	 */
	public static QingPuApplication appConfig;

	/**
	 * The server's address; the system property "nsfw.baseUrl" points it at another server.
	 */
	@Override
	public final String getBaseUrl()
	{
		return System.getProperty("nsfw.baseUrl", "http://203.0.113.10:8091/");
	}

	/**
	 * Image paths that the server gives are relative to this host.
	 */
	public final String getImageHost()
	{
		return getBaseUrl();
	}
	
	@Override
	public final String getAreaCode()
	{
		// This reads the mutable AppConstants field on each call, so a change to it shows up on
		// the next call.
		return AppConstants.areaCode;
	}
	
	@Override
	public void onCreate()
	{
		// The base application must finish its own setup before the library statics are
		// overwritten.
		super.onCreate();
		appConfig = this;

		YwCategoryListFragment.categoryListLayoutId = R.layout.category_list_fragment;
		YwCategorySearchListFragment.categorySearchLayoutId = R.layout.category_search_list_fragment;
		YwCnSearchListFragment.cnSearchLayoutId = R.layout.cn_expandable_list_fragment;
		YwNewsListFragment.newsListLayoutId = R.layout.news_list_fragment;
		YwNewsSearchListFragment.newsSearchLayoutId = R.layout.news_search_list_fragment;
		YwOrganizationListFragment.organizationListLayoutId = R.layout.organization_list_fragment;
		BaseFragment.navigationBarId = R.id.navigation_bar;

		UiStyle.textColor = getResources().getColor(R.color.main_color);
		// Opaque white as an ARGB int.
		UiStyle.buttonTextColor = 0xffffffff;
		UiStyle.singleButtonBackground = R.drawable.confirm_dialog_single_btn;
		UiStyle.leftButtonBackground = R.drawable.confirm_dialog_left_btn;
		UiStyle.rightButtonBackground = R.drawable.confirm_dialog_right_btn;
		UiStyle.centerButtonBackground = R.drawable.confirm_dialog_center_btn;

		ThemeColors.singleSelector = R.drawable.round_corner_listview_single_selector;
		ThemeColors.topSelector = R.drawable.round_corner_listview_top_selector;
		ThemeColors.bottomSelector = R.drawable.round_corner_listview_bottom_selector;
		ThemeColors.middleSelector = R.drawable.round_corner_listview_center_selector;
		// The fully qualified name is needed because the imported ThemeColors is a different class
		// from com.pelnoro.ui.
		com.pelnoro.nsfwlib.view.ThemeColors.primaryColor = R.color.main_color_alph_50;

		ConstValues.listSelector = R.drawable.listview_selector;

		LayoutIds.statusLayout = R.layout.foot_view;
	}
}
