package wyp.library.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 
 * 类描述：顶部导航栏基类
 * 
 */
public abstract class WypNavigationBar extends RelativeLayout {

  /**
   * 构造器
   * @param context
   * @param attrs
   */
  public WypNavigationBar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * 构造器
   * @param context
   * @param attrs
   * @param defStyle
   */
  public WypNavigationBar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

}
