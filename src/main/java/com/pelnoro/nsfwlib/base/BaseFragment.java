/*
 * Builds the fragment's view in a fixed order. It takes the host as BaseActivity, obtains the root
 * view and looks up the navigation bar by the shared navigationBarId. It then applies the stored
 * title, attaches a FragmentRetryListener to the bar's left item and finally calls the subclass's
 * initView. Subclasses choose the content through getLayoutOrView and must be hosted by a
 * BaseActivity.
 */
package com.pelnoro.nsfwlib.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.pelnoro.ui.YwNavigationBar;

import wyp.library.ui.fragment.WypFragment;
import wyp.library.util.StringUtils;

public abstract class BaseFragment extends WypFragment {

    /**
     * 获取LayoutId或获取View，若该值为null则通过LayoutId得到View
     */
    public abstract Object getLayoutOrView();

    /**
     * Static, so every fragment shares one id; when no view carries it the bar stays null and the
     * title and left-item steps do nothing.
     */
    public static int navigationBarId;

    public int containerId;

    protected View rootView;

    public abstract void initView();

    public BaseActivity activity;

    protected String title;

    public YwNavigationBar navigationBar;

    public final void setTitle(String title) {
        if (StringUtils.isValid(title)) {
            try {
                // The title is stored before the bar is touched, so a call made before the view
                // exists is kept and applied later by onCreateView.
                this.title = title;
                navigationBar.titleButton.setText(this.title);
            } catch (Exception e) {}
        }
    }

    protected final View findViewSafe(int id) {
        View v = null;
        try {
            v = rootView.findViewById(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    /**
     * 隐藏键盘并结束Activity
     * 
     */
    public final void hideKeyboardAndFinish() {
        try {
            InputMethodManager manager = ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
            manager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // activity is assigned in onCreateView, so this must be called after the view has been
        // created.
        this.activity.finish();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.activity = (BaseActivity) super.getActivity();
        try {
            // A View return is used as is; an Integer fails the cast, and the catch inflates it as
            // a layout id with no parent.
            rootView = (View) this.getLayoutOrView();
            if (rootView == null) throw (new Exception());
        } catch (Exception e) {
            rootView = inflater.inflate((Integer) this.getLayoutOrView(), null);
        }
        try {
            navigationBar = (YwNavigationBar) findViewSafe(navigationBarId);
        } catch (Exception e) {}
        setTitle(title);
        try {
            navigationBar.leftItem.setOnClickListener(new FragmentRetryListener(this));
        } catch (Exception e) {}
        initView();
        return rootView;
    }
}
