package com.pelnoro.nsfw.view.bsfw;

import com.pelnoro.ui.DimensionListener;

/**
 * Finishes the fragment's activity when its message dialog reports back, whatever the request
 * code or button.
 */
final class FinishOnResultListener implements DimensionListener
{
	final DtllDetailFragment fragment;

   FinishOnResultListener(DtllDetailFragment fragment)
   {
      this.fragment = fragment;
   }
   @Override
   public void onButtonClicked(int requestCode, int which)
   {
     fragment.activity.finish();
   }

}
