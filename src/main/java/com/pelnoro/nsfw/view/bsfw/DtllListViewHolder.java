/*
 * Caches the title, address and remark text views of one office row for DtllListAdapter's
 * recycling.
 */
package com.pelnoro.nsfw.view.bsfw;

import android.widget.TextView;

final class DtllListViewHolder
{
   public TextView titleText;
   public TextView addressText;
   public TextView remarkText;

   DtllListViewHolder()
   {
      ;
   }
}
