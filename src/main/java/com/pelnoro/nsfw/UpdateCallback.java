/*
 * Lets the update flow report check start, check failure and finish, plus FragmentCallback's
 * onFragmentResult when no update is taken.
 */
package com.pelnoro.nsfw;

import com.pelnoro.nsfwlib.FragmentCallback;

public abstract interface UpdateCallback extends FragmentCallback
{
  public abstract void onUpdateCheckStart();

  public abstract boolean onUpdateCheckFailed(Object error);

  public abstract boolean onFinish();
}
