/*
 * Binds a list of BsdtLocation entries to rows that show a name and a clickable address button,
 * and passes address clicks to an OnAddressClickListener. getView caches each row's views in a
 * BsdtViewHolder and stamps the button with its current position. onClick reads that position back
 * and looks the entry up with getItemAt. The adapter is the click listener for every button, so
 * the list passed to the constructor must still hold the same entries at the same positions when a
 * click arrives.
 */
package com.pelnoro.nsfw.view.bsfw;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.pelnoro.news.InfoRowType;
import com.pelnoro.nsfw.qp.R;

import java.util.ArrayList;

public final class BsdtListAdapter extends BaseAdapter implements View.OnClickListener
{
   /**
    * Raw list: every element must be a BsdtLocation, because getItemAt casts without checking.
    */
   private ArrayList items;
   private Context context;
   private OnAddressClickListener listener;

   public BsdtListAdapter(Context context, ArrayList items, OnAddressClickListener listener)
   {
      this.items = items;
      this.context = context;
      this.listener = listener;
   }

   private BsdtLocation getItemAt(int position)
   {
      return (BsdtLocation) items.get(position);
   }

   @Override
   public int getCount()
   {
      // A null list makes size() throw, and the catch turns that into a count of 0, so the list
      // shows empty.
      int itemCount;
      try
      {
         itemCount = items.size();
      }
      catch (Exception e)
      {
         itemCount = 0;
      }
      return itemCount;
   }

   @Override
   public Object getItem(int position)
   {
      return getItemAt(position);
   }

   @Override
   public long getItemId(int position)
   {
      return position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent)
   {
      BsdtViewHolder viewHolder;
      if (convertView == null)
      {
         convertView = LayoutInflater.from(context).inflate(
               R.layout.bsdt_fragment_adapter, null);

         viewHolder = new BsdtViewHolder();
         viewHolder.nameText = (TextView) convertView.findViewById(R.id.name_tv);
         viewHolder.addressButton = (Button) convertView.findViewById(R.id.address_btn);
         // The listener is set once per inflated row; a recycled row keeps it and only gets a new
         // tag below.
         viewHolder.addressButton.setOnClickListener(this);

         convertView.setTag(viewHolder);
      }
      else
         viewHolder = (BsdtViewHolder) convertView.getTag();

      BsdtLocation bsdtLocationItem = getItemAt(position);
      viewHolder.nameText.setText(bsdtLocationItem.name);
      viewHolder.addressButton.setText("联系地址："+bsdtLocationItem.address);
      // The button is re-tagged on every bind because a recycled button may have been showing
      // another position. A click on row 2 yields tag 2 and then getItemAt(2).
      viewHolder.addressButton.setTag(position);
      return convertView;
   }

   @Override
   public void onClick(View view)
   {
      int id = view.getId();
      // The unboxing relies on the Integer tag set in getView.
      int index = (Integer) view.getTag();
      if (id == R.id.address_btn)
      {
         // Address clicks are always reported with the map row type.
         listener.onAddressClick(getItemAt(index), InfoRowType.TYPE_MAP);
      }
   }
}
