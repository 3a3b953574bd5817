/*
 * Caches the title and description text views of one row for WhdwListAdapter's recycling.
 */
package com.pelnoro.nsfw.view.bsfw;

import android.widget.TextView;

final class WhdwViewHolder
{
   public TextView titleText;
   public TextView simpleTitleText;

   WhdwViewHolder()
   {
      ;
   }
}
