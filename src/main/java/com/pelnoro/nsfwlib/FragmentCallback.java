/*
 * Lets a fragment hand a result object back to its listener.
 */
package com.pelnoro.nsfwlib;

import com.pelnoro.nsfwlib.base.BaseFragment;

public interface FragmentCallback {
    public void onFragmentResult(BaseFragment fragment, Object result);
}
