package wyp.library.ui.fragment;

import android.support.v4.app.Fragment;

/**
 * Root of the library's fragments: a support Fragment.
 */
public abstract class WypLogFragment extends Fragment {
}
