/*
 * Hosts one fragment in a full-screen FrameLayout. newIntent parks a fragment in
 * BaseAutoActivity's static map under a random key and puts the key in the intent.
 * BaseAutoActivity then builds its container with createContainer and shows the fragment with
 * replaceFragment.
 */
package com.pelnoro.nsfwlib.base;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelnoro.nsfwlib.ViewIds;

import wyp.library.ui.activity.WypActivity;
import wyp.library.util.LayoutSizes;
import wyp.library.util.RandomUtils;

public class BaseActivity extends WypActivity {

    //替换相应的Fragment来更新Activity
    public final void replaceFragment(int container, BaseFragment fragment) {
        // Commits without adding to the back stack, so Back leaves the activity instead of
        // restoring an earlier fragment.
        super.getSupportFragmentManager().beginTransaction().replace( container, fragment ).commit();
    }

    //通过Fragment创建Activity的Intent
    public static Intent newIntent(Context context, BaseFragment fragment) {
        Intent i = new Intent(context, BaseAutoActivity.class);
        // The fragment object stays in the static map because an intent cannot carry it; only the
        // int key travels in the extra.
        int key = RandomUtils.randomUniqueDigits( 9 );
        BaseAutoActivity.pendingFragments.put( key, fragment );
        i.putExtra( BaseAutoActivity.FRAGMENT_KEY, key );
        return i;
    }

    //创建Fragment的容器，整个Activity几乎就这一个控件
    public static FrameLayout createContainer(Context context) {
        FrameLayout fl = new FrameLayout( context );
        // A fixed id, so that fragments restored after a recreation find their container again.
        fl.setId( ViewIds.ID_PRIMARY );
        fl.setLayoutParams( new ViewGroup.LayoutParams( LayoutSizes.MATCH_PARENT, LayoutSizes.MATCH_PARENT ) );
        return fl;
    }



}
