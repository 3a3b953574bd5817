/*
 * Shows OrganizationInfo items as rows with a name and, when present, a description line. Rows are
 * reused through WhdwViewHolder.
 */
package com.pelnoro.nsfw.view.bsfw;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfwlib.model.OrganizationInfo;
import wyp.library.ui.listview.BaseListAdapter;
import wyp.library.util.StringUtils;

public final class WhdwListAdapter extends BaseListAdapter
{

   public WhdwListAdapter(Context context)
   {
      super(context);
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent)
   {
      WhdwViewHolder viewHolder;
      // 填充视图
      if (convertView == null)
      {
         convertView = LayoutInflater.from(context).inflate(
               R.layout.whdw_list_item, null);

         // 填充viewHolder
         viewHolder = new WhdwViewHolder();
         viewHolder.titleText = (TextView) convertView
               .findViewById(R.id.title_tv);
         viewHolder.simpleTitleText = (TextView) convertView
               .findViewById(R.id.simple_title_tv);
         convertView.setTag(viewHolder);
      }
      else
         viewHolder = (WhdwViewHolder) convertView.getTag();

      OrganizationInfo organizationInfo = (OrganizationInfo) getItem(position);
      viewHolder.titleText.setText(organizationInfo.name);
      // StringUtils.isValid decides whether the description line shows. Text it rejects hides the
      // line with GONE, so the row shrinks to the name alone.
      if (StringUtils.isValid(organizationInfo.description))
      {
         // VISIBLE is set explicitly because a recycled row may have been hidden for an earlier
         // item that had no description.
         viewHolder.simpleTitleText.setVisibility(View.VISIBLE);
         viewHolder.simpleTitleText.setText(organizationInfo.description);
      }
      else
         viewHolder.simpleTitleText.setVisibility(View.GONE);
      return convertView;
   }

}
