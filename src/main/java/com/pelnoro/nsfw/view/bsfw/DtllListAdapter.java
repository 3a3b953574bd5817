/*
 * Shows each TaxOffice item of the base list adapter as a row with its name, a labelled address
 * line and a labelled duties line. Rows are reused through DtllListViewHolder, and every item must
 * be a TaxOffice.
 */
package com.pelnoro.nsfw.view.bsfw;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnoro.nsfw.model.TaxOffice;
import com.pelnoro.nsfw.qp.R;

import wyp.library.ui.listview.BaseListAdapter;

public final class DtllListAdapter extends BaseListAdapter
{
   public DtllListAdapter(Context context)
   {
      super(context);
   }

   @Override
   public View getView(final int position, View convertView, ViewGroup parent)
   {
      DtllListViewHolder viewHolder;
      if (convertView == null)
      {
         convertView = LayoutInflater.from(context).inflate(
               R.layout.dtll_list_item, null);

         // 填充viewHolder
         viewHolder = new DtllListViewHolder();
         viewHolder.titleText = (TextView) convertView
               .findViewById(R.id.title_tv);
         viewHolder.addressText = (TextView) convertView
               .findViewById(R.id.address_tv);
         viewHolder.remarkText = (TextView) convertView
               .findViewById(R.id.sm_tv);
         // The holder is stored on the row so that the else branch can fetch it when the row is
         // recycled.
         convertView.setTag(viewHolder);
      }
      else
         viewHolder = (DtllListViewHolder) convertView.getTag();

      // Every text is set on each bind, so no text from a recycled row's earlier office remains.
      TaxOffice taxOffice = (TaxOffice) getItem(position);
      viewHolder.titleText.setText(taxOffice.name);
      viewHolder.addressText.setText("办税地址：" + taxOffice.address);
      viewHolder.remarkText.setText("工作职责：" + taxOffice.scope);
      return convertView;
   }
}
