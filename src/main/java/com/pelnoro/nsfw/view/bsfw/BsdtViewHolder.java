/*
 * Caches the name text and address button of one inflated row, so a recycled row skips
 * findViewById.
 */
package com.pelnoro.nsfw.view.bsfw;

import android.widget.Button;
import android.widget.TextView;

final class BsdtViewHolder
{
   public TextView nameText;
   public Button addressButton;
   BsdtViewHolder()
   {
      ;
   }
}
