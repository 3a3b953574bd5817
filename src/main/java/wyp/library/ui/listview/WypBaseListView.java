/*
 * ListView whose three constructors all apply the same defaults through initDefaults, which
 * subclasses may override.
 */
package wyp.library.ui.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 列表视图
 */
public class WypBaseListView extends ListView {


    public WypBaseListView(Context context) {
        super(context);
        this.initDefaults();
    }

    public WypBaseListView(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
        this.initDefaults();
    }

    public WypBaseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initDefaults();
    }

    protected void initDefaults() {
        // A hint of 0 is transparent; with the scrolling cache off and a zero fading edge, the
        // list draws no cached or faded edges over its background.
        super.setCacheColorHint(0);
        super.setScrollingCacheEnabled(false);
        super.setVerticalScrollBarEnabled(true);
        super.setFadingEdgeLength(0);
    }


}
