/*
 * Renders each BusinessCategory held by the base list adapter as a row with a window name, a
 * waiting count coloured by queue length, and a description. Rows are recycled through
 * DtllDetailViewHolder, and every item fetched with getItem is cast to BusinessCategory. isEnabled
 * returns false for every position, so no row in the list is selectable.
 */
package com.pelnoro.nsfw.view.bsfw;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnoro.nsfw.model.BusinessCategory;
import com.pelnoro.nsfw.qp.R;

import java.text.SimpleDateFormat;

import wyp.library.ui.listview.BaseListAdapter;

public final class DtllDetailAdapter extends BaseListAdapter
{

   /**
    * 24-hour time of the server's dqsj. A shared static SimpleDateFormat is not thread-safe: use it
    * on the UI thread only.
    */
   public static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
   public DtllDetailAdapter(Context context)
   {
      super(context);
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent)
   {
      DtllDetailViewHolder detailViewHolder;
      if (convertView == null)
      {
         convertView = LayoutInflater.from(context).inflate(
               R.layout.dtll_detail_item, null);

         detailViewHolder = new DtllDetailViewHolder();
         detailViewHolder.windowNameText = (TextView) convertView.findViewById(R.id.ywlx_tv);
         detailViewHolder.waitingCountText = (TextView) convertView.findViewById(R.id.pdrs_tv);
         detailViewHolder.businessText = (TextView) convertView.findViewById(R.id.ywjs_tv);

         convertView.setTag(detailViewHolder);
      }
      else
      {
         detailViewHolder = (DtllDetailViewHolder) convertView.getTag();
      }

      // The cast assumes every item loaded into the adapter is a BusinessCategory.
      BusinessCategory businessCategory = (BusinessCategory) getItem(position);
      detailViewHolder.windowNameText.setText("窗口名称：" + businessCategory.name);
      // The thresholds are inclusive. A count of 15 shows green, 16 to 30 show orange, and 31 or
      // more show red. A count of 0 or below also falls into the green branch.
      if(businessCategory.queueCount<=15)
         detailViewHolder.waitingCountText.setText(Html.fromHtml("等候人数：<font color='#228B22'>" + businessCategory.queueCount + "人</font>"));
      else if(businessCategory.queueCount<=30)
         detailViewHolder.waitingCountText.setText(Html.fromHtml("等候人数：<font color='#FF8C00'>" + businessCategory.queueCount + "人</font>"));
      else
         detailViewHolder.waitingCountText.setText(Html.fromHtml("等候人数：<font color='#FF0000'>" + businessCategory.queueCount + "人</font>"));
      detailViewHolder.businessText.setText("业务介绍：" + businessCategory.description);
      isEnabled(position);
      return convertView;
   }

   /**
    * Returning false for all positions disables selection and click feedback on every row.
    */
   @Override
   public boolean isEnabled(int position)
   {
      return false;
   }
}
