/*
 * Keeps the parent's list defaults, then forces a white background and the shared ConstValues
 * selector.
 */
package com.pelnoro.nsfwlib.base;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import wyp.library.ui.listview.WypBaseListView;

/**
 * 自己的ListView
 * 
 */
public class BaseListView extends WypBaseListView {

    public BaseListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BaseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initDefaults() {
        // super runs first, so these two settings override whatever the parent's defaults set.
        super.initDefaults();
        this.setBackgroundColor(Color.WHITE);
        this.setSelector(ConstValues.listSelector);
    }

    public BaseListView(Context context) {
        super(context);
    }
}
