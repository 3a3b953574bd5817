package com.pelnoro.nsfw.view.bsfw;

import com.pelnoro.ui.DimensionListener;

/**
 * Ignores the orientation and size it receives, and finishes the fragment's activity on any
 * dimension change.
 */
final class FinishOnResultListener implements DimensionListener
{
	final DtllDetailFragment fragment;

   FinishOnResultListener(DtllDetailFragment organizationDetailFragment)
   {
      fragment = organizationDetailFragment;
   }
   @Override
   public void onDimensionChanged(int orientation, int size)
   {
     fragment.activity.finish();
   }

}
