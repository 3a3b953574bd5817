/*
 * Plain ContentItem subclass holding news list fields as public strings, with no parsing or
 * validation.
 */
package com.pelnoro.nsfwlib.model;

import com.pelnoro.news.ContentItem;

public final class NewsItem extends ContentItem {
	public String title;
	public String date;
	public String summary;
	public String type;
	public String content;
	public String companyId;
	public String name;
	public String email;
	public String tel;
}
