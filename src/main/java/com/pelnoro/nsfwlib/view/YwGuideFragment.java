/*
 * Lays out the guide as a ViewPager over the page Views and a row of indicator dots, both served
 * by one YwGuideAdapter. initView adds each page together with its dot, then connects the adapter
 * to the pager.
 */
package com.pelnoro.nsfwlib.view;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelnoro.nsfwlib.R;
import com.pelnoro.nsfwlib.base.BaseFragment;

import java.util.ArrayList;

public class YwGuideFragment extends BaseFragment {
    
    // For the fragment manager's restore after a recreation; the activity then puts a new guide in its place.
    public YwGuideFragment() {
        this(new ArrayList());
    }
    
    public YwGuideFragment(ArrayList pages) {
        this.pages = pages;
    }
    
    @Override
    public final Object getLayoutOrView() {
        return R.layout.yw_guide_fragment;
    }
    
    @Override
    public final void initView() {
        YwGuideAdapter adapter = new YwGuideAdapter(activity);
        this.indicatorContainer = (LinearLayout) super.findViewSafe(R.id.yw_guide_indicators);
        // Indexes run in order, so each dot takes the same position as its page in both the
        // adapter and the row.
        for (int i=0; i<this.pages.size(); i++) {
            ImageView indicator = adapter.createIndicator(i, (View) this.pages.get(i));
            this.indicatorContainer.addView(indicator);
        }
        ViewPager viewPager = (ViewPager) super.findViewSafe(R.id.yw_guide_pager);
        // The adapter is also the page-change listener, so swipes update the dots.
        viewPager.setOnPageChangeListener(adapter);
        viewPager.setAdapter(adapter);
    }
    
    public LinearLayout indicatorContainer;
    
    /**
     * Expected to hold Views, because initView casts each element.
     */
    protected ArrayList pages;
}
