/*
 * Kinds of row a ContactInfo can hold; TYPE_NONE is the default.
 */
package com.pelnoro.news;

public enum InfoRowType
{
	TYPE_NONE,
	TYPE_TITLE,
	TYPE_URL,
	TYPE_PHONE,
	TYPE_WEIBO,
	TYPE_EMAIL,
	TYPE_MAP;
}
