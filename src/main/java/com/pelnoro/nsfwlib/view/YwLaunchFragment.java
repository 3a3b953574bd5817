/*
 * An abstract base fragment that handles Handler messages and animation events, with a launched
 * flag that starts as false.
 */
package com.pelnoro.nsfwlib.view;

import android.os.Handler;
import android.view.animation.Animation;

import com.pelnoro.nsfwlib.base.BaseFragment;

public abstract class YwLaunchFragment extends BaseFragment implements Handler.Callback, Animation.AnimationListener {

	boolean launched = false;
	
}
