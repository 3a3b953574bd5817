/*
 * Abstract BaseFragment subclass that adds no members of its own.
 */
package com.pelnoro.ui;

import com.pelnoro.nsfwlib.base.BaseFragment;

public abstract class YwTableViewFragment extends BaseFragment {
}
