/*
 * Backs an expandable list in which each group is a ListResult and each child is one entry of that
 * group's items list. Subclasses supply the views, while this base keeps the group list. addGroups
 * appends to it and setGroups replaces it, and both then call notifyDataSetChanged so the list
 * redraws. Group and child ids are simply their positions.
 */
package com.pelnoro.news;

import android.content.Context;
import android.widget.BaseExpandableListAdapter;

import com.pelnoro.nsfwlib.model.ListResult;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class CategoryExpandableAdapter
		extends
			BaseExpandableListAdapter
{
	/**
	 * Raw list: every element must be a ListResult, because the getters below cast each element to
	 * that type.
	 */
	protected ArrayList groups = new ArrayList();
	protected Context context;

	public CategoryExpandableAdapter(Context context)
	{
		this.context = context;
	}

	public final void addGroups(ArrayList moreGroups)
	{
		Iterator iterator = moreGroups.iterator();
		while (iterator.hasNext())
		{
			final ListResult group = (ListResult) iterator.next();
			groups.add(group);
		}
		notifyDataSetChanged();
	}

	public final void setGroups(ArrayList groups)
	{
		// The caller's list object is kept itself, so a later addGroups also adds to that same
		// list.
		this.groups = groups;
		notifyDataSetChanged();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition)
	{
		// Assumes the group's items list is non-null; getChildrenCount reports 0 for a null list,
		// so the list asks for no child of such a group.
		return ((ListResult) groups.get(groupPosition)).items.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition)
	{
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition)
	{
		// A group whose items is null counts as having zero children and still shows as an empty
		// group.
		return ((ListResult) groups.get(groupPosition)).items == null ? 0 : ((ListResult) groups.get(groupPosition)).items.size();
	}

	@Override
	public Object getGroup(int groupPosition)
	{
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount()
	{
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition)
	{
		return groupPosition;
	}

	@Override
	public boolean hasStableIds()
	{
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition)
	{
		return true;
	}
}
