/*
 * Gives the inner listView a white background and the shared ConstValues selector.
 */
package com.pelnoro.nsfwlib.base;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import wyp.library.ui.listview.WypSearchListView;

public class BaseSearchListView extends WypSearchListView {

    /**
     * 设置ListView的属性
     */
    private void setupList() {
        // Each constructor calls this after super, because listView is an inherited field that is
        // used only once the parent constructor has run.
        listView.setBackgroundColor(Color.WHITE);
        listView.setSelector(ConstValues.listSelector);
    }

    public BaseSearchListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupList();
    }

    public BaseSearchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupList();

    }

    public BaseSearchListView(Context context) {
        super(context);
        setupList();
    }

}
