/*
 * Turns an integer container id into a list fragment that has a title, a list adapter, containerId
 * and requestId set to that id, and a click callback. createFragment tries three private builders
 * in turn: news, organization, then category. Each builder returns null for ids it does not
 * handle, so the first non-null result wins and an unknown id yields null. After a match, each
 * builder sets both ids again and installs the caller's callback only if the fragment has none
 * yet. The two public news helpers can also be called directly, and they always assign the
 * callback.
 */
package com.pelnoro.nsfw.view;

import com.pelnoro.news.YwCnoListFragment;
import com.pelnoro.news.YwNewsListFragment;
import com.pelnoro.news.YwNewsSearchListFragment;
import com.pelnoro.news.YwOrganizationListFragment;
import com.pelnoro.nsfw.common.NewsListAdapter;
import com.pelnoro.nsfw.common.NewsMarkListAdapter;
import com.pelnoro.nsfw.common.OrganizationListAdapter;
import com.pelnoro.nsfw.view.swzs.RdwtCategoryListFragment;
import com.pelnoro.nsfw.view.swzs.RdwtSzFragment;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.nsfwlib.FragmentCallback;

/**
 * 根据类型编号创建对应的列表Fragment
 */

public final class FragmentFactory{
	
	/**
	 * Builds the plain, non-search news list with a NewsListAdapter. containerId doubles as
	 * requestId, and itemClick is assigned unconditionally, overwriting any listener already
	 * present.
	 */
	public static YwNewsListFragment createNewsListFragment(
			BaseActivity contextActivity, int containerId,
			FragmentCallback itemClick, String title){
		YwNewsListFragment child = new YwNewsListFragment();
		child.setTitle(title);
		child.adapter = new NewsListAdapter(contextActivity);
		child.containerId = containerId;
		child.requestId = containerId;
		child.itemClickListener = itemClick;
		return child;
	}
	
	/**
	 * 获取子Fragment，依次尝试新闻类、机构类和分类类列表，都不匹配时返回null
	 */
	public static BaseFragment createFragment(
			BaseActivity contextActivity, 
			int containerId, 
			FragmentCallback itemClick){
		BaseFragment child = null;
		// The news, organization and category id sets are disjoint, so any recognised id is
		// matched by only one builder. For example, 103 gets null from the news builder and then
		// 机构设置 from the organization builder; 999 gets null from all three.
		child = createNewsFragment(contextActivity, containerId, itemClick);
		if(child == null)
			child = createOrganizationFragment(contextActivity, containerId, itemClick);
		if(child == null)
			child = createCnoFragment(contextActivity, containerId, itemClick);
		return child;
	}
	
	/**
	 * 创建新闻类列表Fragment
	 */
	private static YwNewsListFragment createNewsFragment(BaseActivity contextActivity, int containerId, FragmentCallback itemClick){
		YwNewsListFragment child = null;
		// Most branches replace the NewsListAdapter set by the search helper: 101, 102 and 201 get
		// a NewsMarkListAdapter, and 404 gets the settings NewsItemAdapter. 407 keeps the helper's
		// default adapter.
		if(containerId == 101){//税务公告
			child = createNewsSearchListFragment(contextActivity, containerId, itemClick, "税务公告");
			child.adapter = new NewsMarkListAdapter(contextActivity);
			
		}else if(containerId == 102){//最新通知
			child = createNewsSearchListFragment(contextActivity, containerId, itemClick, "最新通知");
			child.adapter = new NewsMarkListAdapter(contextActivity);
			
		}else if(containerId == 201){//最新政策
			child = createNewsSearchListFragment(contextActivity, containerId, itemClick, "最新政策");
			child.adapter = new NewsMarkListAdapter(contextActivity);

		}else if(containerId == 503){//按时间分类
			child = createNewsSearchListFragment(contextActivity, containerId, itemClick, "按时间分类");
			child.adapter = new NewsListAdapter(contextActivity);
			
		}else if(containerId == 502){//沟通渠道
			// 502 is the only id built as the plain list rather than the search variant.
			child = createNewsListFragment(contextActivity, containerId, itemClick, "沟通渠道");
			child.adapter = new NewsListAdapter(contextActivity);

		}else if(containerId == 407){//帮助
			child = createNewsSearchListFragment(contextActivity, 407, itemClick, "帮助");
			
		}else if(containerId == 107){//网厅介绍		
			child = createNewsSearchListFragment(contextActivity, containerId, itemClick, "网厅介绍");
			child.adapter = new NewsListAdapter(contextActivity);

		}else if(containerId == 113){//视频课件		
			child = createNewsSearchListFragment(contextActivity, containerId, itemClick, "视频课件");
			child.adapter = new NewsListAdapter(contextActivity);
			
		}else if(containerId == 301){//办税指南		
			child = createNewsSearchListFragment(contextActivity, containerId, itemClick, "办税指南");
			child.adapter = new NewsListAdapter(contextActivity);
			
		}else if(containerId == 404){//反馈内容		
			child = createNewsSearchListFragment(contextActivity, containerId, itemClick, "反馈内容");
			// The settings package's own adapter, named by its full package.
			child.adapter = new com.pelnoro.nsfw.view.settings.NewsItemAdapter(contextActivity);
		}
		// Shared post-setup for a matched id: both ids are set to the incoming value, and the
		// listener is filled in only while it is null, so an existing one is kept.
		if(child != null){
			child.containerId = containerId;
			child.requestId = containerId;
			// Any exception here is printed and swallowed, so the configured fragment is still
			// returned.
			try{
				if(child.itemClickListener == null)
					child.itemClickListener = itemClick;
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return child;
	}
	/**
	 * 创建带搜索的新闻类列表Fragment
	 */
	public static YwNewsSearchListFragment createNewsSearchListFragment(BaseActivity contextActivity, int containerId, FragmentCallback itemClick, String title){
		// Same setup as createNewsListFragment, but it produces the searchable variant.
		// createNewsFragment stores the result in a YwNewsListFragment variable, so this type must
		// be a subtype of it.
		YwNewsSearchListFragment child = new YwNewsSearchListFragment();
		child.setTitle(title);
		child.adapter = new NewsListAdapter(contextActivity);
		child.containerId = containerId;
		child.requestId = containerId;
		child.itemClickListener = itemClick;
		return child;
	}

	/**
	 * 创建机构类列表Fragment
	 */
	private static YwOrganizationListFragment createOrganizationFragment(BaseActivity contextActivity, int containerId, FragmentCallback itemClick){
		YwOrganizationListFragment child = null;
		// Every branch creates a new YwOrganizationListFragment with a title. 305 uses
		// WhdwListAdapter, 105 uses QybhAdapter, and 103, 302, 108 and 304 use
		// OrganizationListAdapter.
		if(containerId == 103){//机构设置
			child = new YwOrganizationListFragment();
			child.setTitle("机构设置");
			child.adapter = new OrganizationListAdapter(contextActivity);
			
		}else if(containerId == 305){//维护单位
			child = new YwOrganizationListFragment();
			child.setTitle("维护单位");
			child.adapter = new com.pelnoro.nsfw.view.bsfw.WhdwListAdapter(contextActivity);
			
		}else if(containerId == 302){//办税地图
			child = new YwOrganizationListFragment();
			child.setTitle("办税地图");
			child.adapter = new OrganizationListAdapter(contextActivity);

		}else if(containerId == 105){//权益保护
			child = new YwOrganizationListFragment();
			child.setTitle("权益保护");
			child.adapter = new com.pelnoro.nsfw.view.gzfw.QybhAdapter(contextActivity);
			
		}else if(containerId == 108){//网上学堂
			child = new YwOrganizationListFragment();
			child.setTitle("网上学堂");
			child.adapter = new OrganizationListAdapter(contextActivity);
			
		}else if(containerId == 304){//发票查询
			child = new YwOrganizationListFragment();
			child.setTitle("发票查询");
			child.adapter = new OrganizationListAdapter(contextActivity);
		}
		if(child != null){
			child.containerId = containerId;
			child.requestId = containerId;
			try{
				if(child.itemClickListener == null)
					child.itemClickListener = itemClick;
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return child;
	}
	

	/**
	 * 202 yields a RdwtCategoryListFragment with no title or adapter set here. 504 and 501 yield
	 * an RdwtSzFragment built with that same id, given a title and a ServiceExpandableAdapter as
	 * groupAdapter. Both classes must extend YwCnoListFragment to be assignable to child.
	 */
	private static BaseFragment createCnoFragment(BaseActivity contextActivity, int containerId, FragmentCallback itemClick){
		YwCnoListFragment child = null;
		if(containerId == 202){
			child = new RdwtCategoryListFragment();
			
		}else if(containerId == 504){
			RdwtSzFragment fragment = new RdwtSzFragment(504);
			fragment.setTitle("热点问题分类");
			fragment.groupAdapter = new com.pelnoro.nsfw.common.ServiceExpandableAdapter(contextActivity);
			child = fragment;
			
		}else if(containerId == 501){
			RdwtSzFragment fragment = new RdwtSzFragment(501);
			fragment.setTitle("业务专题");
			fragment.groupAdapter = new com.pelnoro.nsfw.common.ServiceExpandableAdapter(contextActivity);
			child = fragment;
		}
		
		if(child != null){
			child.containerId = containerId;
			child.requestId = containerId;
			try{
				if(child.itemClickListener == null)
					child.itemClickListener = itemClick;
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return child;
	}
}
