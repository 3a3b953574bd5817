package wyp.library.ui.activity;

import android.support.v4.app.FragmentActivity;

/**
 * Root of the library's activities: a support FragmentActivity, so that every screen can host
 * support fragments.
 */
public abstract class WypLogActivity extends FragmentActivity {
}
