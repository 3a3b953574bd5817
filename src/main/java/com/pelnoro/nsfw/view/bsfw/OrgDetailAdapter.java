/*
 * Shows one BsdtLocation as a fixed list of three rows: the name, the address, and a centred
 * navigation row. getItem simply returns the position, so callers tell the rows apart by index.
 */
package com.pelnoro.nsfw.view.bsfw;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnoro.nsfw.QingPuApplication;
import com.pelnoro.nsfw.qp.R;

/** 办税地图详情适配 */
public final class OrgDetailAdapter extends BaseAdapter
{
   private BsdtLocation location;
   private Context context;

   public OrgDetailAdapter(Context context, BsdtLocation location)
   {
      this.context = context;
      this.location = location;
   }

   @Override
   public int getCount()
   {
      // The count is always three, whatever the location holds.
      return 3;
   }

   @Override
   public Object getItem(int position)
   {
      return position;
   }

   @Override
   public long getItemId(int position)
   {
      return position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent)
   {
      // convertView is ignored and a new row is inflated on every call. Because of this, the
      // centred layout, gravity and colour given to the navigation row never leak into a reused
      // name or address row.
      convertView = LayoutInflater.from(context).inflate(
            R.layout.organization_detail_item, null);
      TextView titleTextView = (TextView) convertView
            .findViewById(R.id.title_tv);
      ImageView arrow = (ImageView) convertView.findViewById(R.id.arrow);
      // The arrow is hidden on every row, including the navigation row.
      arrow.setVisibility(View.GONE);
      if (position == 0)
      { // 名称
         // Html.fromHtml renders markup in the name and address, so tags in that text become
         // styling instead of literal characters.
         titleTextView.setText(Html.fromHtml(location.name));
         titleTextView.setClickable(true);
      }
      else if (position == 1)
      { // 办税地址
         titleTextView.setText(Html.fromHtml(location.address));
         titleTextView.setClickable(true);
      }
      else if (position == 2)
      { // 导航
         // Replaces the row's layout params with full width, centred in the parent, so the label
         // sits in the middle of the row.
         RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
               RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
         layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
         titleTextView.setLayoutParams(layoutParams);
         titleTextView.setGravity(Gravity.CENTER);
         titleTextView.setText("导 航");
         // The colour comes from the application instance's resources, not from the adapter's
         // context.
         titleTextView.setTextColor(QingPuApplication.instance
               .getResources().getColor(R.color.main_color));
      }
      return convertView;
   }

}
