/*
 * Holds the three text views of one detail row, so DtllDetailAdapter can rebind a recycled row
 * without looking them up again.
 */
package com.pelnoro.nsfw.view.bsfw;

import android.widget.TextView;

final class DtllDetailViewHolder
{
   public TextView windowNameText;
   public TextView waitingCountText;
   public TextView businessText;
   DtllDetailViewHolder()
   {
      ;
   }

}
