/*
 * Looks up a view id by resource name in the host package; getIdentifier returns 0 when no name
 * matches.
 */
package wyp.library.ui.fragment;

public abstract class WypFragment extends WypLogFragment {

    protected final int getViewId(String viewName) {
        String packageName = getActivity().getPackageName();
        return getActivity().getResources().getIdentifier(viewName,
                "id", packageName);
    }
}
