/*
 * Adapts a list of CategoryItem objects to ListView rows, each a single TextView showing the label
 * with an optional left icon. Rows are recycled through a ViewHolder kept in the view tag. The row
 * at selectedPosition is drawn with light blue text, and every other row with white text.
 */
package com.pelnoro.news;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnoro.nsfwlib.R;

import java.util.List;

/**
 * 分类条目适配器
 */
public final class CategoryAdapter extends BaseAdapter {
	
	// ***[属性区]********************************************************************************
	private Context context;
	/**
	 * The list is raw, and getView casts each element to CategoryItem, so any other element type
	 * fails there.
	 */
	private List items;
	/**
	 * getView compares this with each index; it starts at 0, so the first row is highlighted until
	 * a caller changes it and refreshes the list.
	 */
	public int selectedPosition;

	public CategoryAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	// ***[查询区]********************************************************************************
	@Override
	public final int getCount() {
		try{
		// A null list makes size() throw, which is caught and reported as zero rows.
		return items.size();
		}catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	@Override
	public final Object getItem(int index) {
		return items.get(index);
	}

	@Override
	public final long getItemId(int index) {
		// Ids are positions, so they shift whenever the list changes.
		return index;
	}

	@Override
	public final View getView(int index, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflating with a null parent means the layout params of the item layout's root are
			// not applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.yw_category_item, null);
			holder = new ViewHolder();
			holder.textView = (TextView) convertView.findViewById(R.id.yw_category_label);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.textView.setText(((CategoryItem) items.get(index)).label);

		// A row with no icon clears the drawable a recycled view may still have.
		if (((CategoryItem) items.get(index)).icon != null) {
			holder.textView
					.setCompoundDrawablePadding(10);
			holder.textView.setCompoundDrawablesWithIntrinsicBounds(
					((CategoryItem) items.get(index)).icon, null, null, null);
		} else {
			holder.textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
		// 更换背景

		if (selectedPosition == index) {
			// Both branches keep the background transparent; only the text colour marks the
			// selected row.
			holder.textView.setBackgroundColor(Color.TRANSPARENT);
			holder.textView.setTextColor(Color.argb(0xff, 0x81, 0xce, 0xff));
		} else {
			holder.textView.setBackgroundColor(Color.TRANSPARENT);
			holder.textView.setTextColor(Color.WHITE);
		}

		return convertView;
	}

}
