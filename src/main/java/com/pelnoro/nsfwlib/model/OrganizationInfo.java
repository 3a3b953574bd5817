/*
 * A plain data holder for an organization with public fields; its sub-units are kept as NewsItem
 * entries in units.
 */
package com.pelnoro.nsfwlib.model;

import com.pelnoro.news.ContentItem;

import java.util.ArrayList;

/**
 * 机构或单位
 */
public final class OrganizationInfo extends ContentItem {
	public String name;
	// 职责、服务内容
	public String description;
	public String phone;
	// 地址（部分列表中为网址）
	public String address;
	public String url;
	public String weibo;
	// 图片路径，相对于服务器根地址
	public String imageUrl;
	// 下属单位
	public ArrayList<NewsItem> units;
}
