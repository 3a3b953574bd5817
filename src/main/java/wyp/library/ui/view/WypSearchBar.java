/*
 * Search bar that inflates its own layout into itself in each constructor and exposes the inner
 * edit field through the public editText field.
 */
package wyp.library.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;

import wyp.library.R;

/**
 * 
 * 类描述：搜索栏
 * 
 */
public class WypSearchBar extends RelativeLayout {

  /**
   * Public so callers can read the query or attach watchers directly. It is set once by initView.
   */
  public EditText editText;

  public WypSearchBar(Context context) {
    super(context);
    initView(context);
  }

  public WypSearchBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public WypSearchBar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initView(context);
  }

  private void initView(Context context) {
    // The layout is inflated into this bar, and wyp_search_edit must exist in it or editText stays
    // null.
    editText = (EditText) LayoutInflater.from(context)
      .inflate(R.layout.wyp_search_bar, WypSearchBar.this, true)
      .findViewById(R.id.wyp_search_edit);
  }
}
