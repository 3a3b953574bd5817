/*
 * Serves a list of page views to a ViewPager and, as its page-change listener, lights the
 * indicator dot for the selected page. instantiateItem adds the stored view to the container and
 * returns that same view as the page key, which isViewFromObject compares by identity; destroyItem
 * removes it again. Both lists share positions, so indicators.get(i) must be an ImageView for page
 * i.
 */
package wyp.library.ui;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import wyp.library.R;

public class WypGuidePagerDelegate extends PagerAdapter implements OnPageChangeListener{

    /**
     * Raw list; its entries are cast to ImageView in onPageSelected.
     */
    private ArrayList indicators = new ArrayList();
    private ArrayList<View> pages = new ArrayList<View>();

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pages.get(position));
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Position 0 has no left neighbour and the last page has no right one; there get throws
        // and the catch skips it, so only the selected dot and its two neighbours change.
        try {
            ((ImageView) indicators.get(position - 1)).setImageResource(R.drawable.indicator_off);
        }catch (Exception e){
        }
        ((ImageView) indicators.get(position)).setImageResource(R.drawable.indicator_on);
        try {
            ((ImageView) indicators.get(position + 1)).setImageResource(R.drawable.indicator_off);
        }catch (Exception e){
        }
    }

}
