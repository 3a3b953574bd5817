/*
 * List adapter that shows each OrganizationInfo's name in a one-line row, reusing recycled rows
 * through a ViewHolder stored as the row's tag.
 */
package com.pelnoro.nsfw.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfwlib.model.OrganizationInfo;

import wyp.library.ui.listview.BaseListAdapter;

/*
 *   text view adapter.
 */
public final class OrganizationListAdapter extends BaseListAdapter {

    public OrganizationListAdapter(Context context) {
        super(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // Only a newly inflated row does the findViewById lookup; the holder saved as its tag lets
        // a recycled row skip it.
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.organization_list_item, null);
            holder = new ViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.title_tv);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Items must be OrganizationInfo objects, or this cast throws.
        OrganizationInfo info = (OrganizationInfo) getItem(position);
        holder.titleView.setText(info.name);

        return convertView;
    }
}
