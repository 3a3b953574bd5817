package com.pelnoro.news;

import com.pelnoro.nsfwlib.model.BaseModel;

/**
 * Base of the listed items; sortOrder starts at the largest int, so it sorts last unless set.
 */
public abstract class ContentItem extends BaseModel
{
	public String id;
	public String sortOrder;
	public boolean selected;

	public ContentItem()
	{
		this.sortOrder = String.valueOf(Integer.MAX_VALUE);
		this.selected = false;
	}
}
