package com.pelnoro.news;

import com.pelnoro.nsfwlib.model.BaseModel;

/**
 * Base of the listed items; requestId, the paging request that listed the item, is the largest
 * int until a loader sets it.
 */
public abstract class ContentItem extends BaseModel
{
	public String id;
	public String requestId;
	public boolean selected;

	public ContentItem()
	{
		this.requestId = String.valueOf(Integer.MAX_VALUE);
		this.selected = false;
	}
}
