/*
 * Pages through the guide's Views and keeps a row of dot indicators in step with the shown page.
 * Pages and indicators are two parallel lists filled together by createIndicator, so index i in
 * one list belongs to index i in the other. The adapter is also its own page-change listener: on
 * each selection it lights the current dot and darkens the two neighbours.
 */
package com.pelnoro.nsfwlib.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelnoro.nsfwlib.R;

import java.util.ArrayList;

public class YwGuideAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
    
    public YwGuideAdapter(Context context) {
        this.pages = new ArrayList();
        this.indicators = new ArrayList();
        this.context = context;
    }
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page is only detached; it stays in the list so instantiateItem can add it again.
        container.removeView((View) this.pages.get(position));
    }
    
    @Override
    public int getCount() {
        return this.pages.size();
    }
    
    
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView((View) this.pages.get(position));
        // The page View itself is the key object, which isViewFromObject compares by identity.
        return this.pages.get(position);
    }
    
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    
    @Override
    public void onPageScrollStateChanged(int state) {}
    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
    
    @Override
    public void onPageSelected(int position) {
        // Page 0 has no previous dot, so the index error is caught and skipped, as with the last
        // page's next dot below.
        try {
            ImageView indicator = (ImageView) this.indicators.get(position-1);
            indicator.setImageResource(R.drawable.indicator_off);
        }
        catch (Exception e) {}
        // Example: moving from page 1 to page 2 turns dot 1 off, dot 2 on and dot 3 off. Only the
        // neighbours are reset, which matches a one-page swipe.
        ImageView indicator = (ImageView) this.indicators.get(position);
        indicator.setImageResource(R.drawable.indicator_on);
        try {
            ImageView nextIndicator = (ImageView) this.indicators.get(position+1);
            nextIndicator.setImageResource(R.drawable.indicator_off);
        }
        catch (Exception e) {}
    }
    
    /**
     * Call this in page order: position only picks the starting image, while the page and its dot
     * are appended to the ends of their lists.
     */
    public final ImageView createIndicator(int position, View page) {
        LinearLayout.LayoutParams layoutParams;
        this.pages.add(page);
        ImageView indicator = new ImageView(this.context);
        layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Leaves a 10-pixel margin on the left of each dot.
        layoutParams.setMargins(10, 0, 0, 0);
        indicator.setLayoutParams(layoutParams);
        indicator.setScaleType(ImageView.ScaleType.MATRIX);
        // Only the first dot starts lit, matching the pager's first page.
        if (position == 0) {
            indicator.setImageResource(R.drawable.indicator_on);
        }
        else {
            indicator.setImageResource(R.drawable.indicator_off);
        }
        this.indicators.add(indicator);
        return indicator;
    }
    
    private ArrayList pages;
    private ArrayList indicators;
    private Context context;
}
