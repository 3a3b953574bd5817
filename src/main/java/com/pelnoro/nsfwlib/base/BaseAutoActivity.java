/*
 * Shows a fragment handed over through BaseActivity.newIntent: it reads the int key from the
 * intent, takes the fragment out of the shared static map and places it in a fresh container.
 */
package com.pelnoro.nsfwlib.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.FrameLayout;

import java.util.HashMap;

import wyp.library.util.RandomUtils;

//通过静态容器中暂存的Fragment来创建界面
public class BaseAutoActivity extends BaseActivity {
    protected static HashMap pendingFragments = new HashMap();
    /**
     * The extra name gets a random six-digit suffix once per class load, so it only matches keys
     * written by the same process.
     */
    protected static final String FRAGMENT_KEY = "fragment_key_" + RandomUtils.randomUniqueDigits( 6 );

    @SuppressWarnings("unused") @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        // Requested before setContentView, which Android requires for window features.
        super.requestWindowFeature( Window.FEATURE_NO_TITLE );
        int key = -99;
        try {
            Intent intent = getIntent();
            key = intent.getIntExtra( FRAGMENT_KEY, -99 );
            BaseFragment bf = (BaseFragment) pendingFragments.get( key );
            // Removing the entry right after lookup stops the static map from keeping the fragment
            // once this activity owns it.
            pendingFragments.remove( key );
            FrameLayout fl = createContainer( this );
            super.setContentView( fl );
            // After a recreation the map no longer holds it; the fragment manager has restored it.
            if( bf != null ) replaceFragment( fl.getId(), bf );
        } catch( Exception e ) {
            e.printStackTrace();
        }

    }


}
