/*
 * Callback through which BsdtListAdapter reports the tapped location together with a row type,
 * which it always sets to TYPE_MAP.
 */
package com.pelnoro.nsfw.view.bsfw;

import com.pelnoro.news.InfoRowType;

public interface OnAddressClickListener
{
   public void onAddressClick(BsdtLocation bsdtLocationItem, InfoRowType type);
}
