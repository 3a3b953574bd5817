/*
 * Gives each tab select and deselect hooks for subclasses, sends clicks to one TabSelectListener,
 * and maps touch phases to select and deselect.
 */
package wyp.library.ui.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 
 * 类描述：标签自定义类
 * 
 */
public abstract class TabItemView extends RelativeLayout implements View.OnClickListener, View.OnTouchListener {

  private TabSelectListener selectListener;

  /**
   * 构造器
   * @param context
   */
  public TabItemView(Context context) {
    super(context);
  }

  /**
   * 描述：选中标签
   */
  public abstract void select();

  /**
   * 描述：取消选中标签
   */
  public abstract void deselect();

  /**
   * @param selectListener 要设置的 tabSelectListener
   */
  public final void setSelectListener(TabSelectListener selectListener) {
    this.selectListener = selectListener;
    setOnClickListener(this);
  }

  /**
   * @return 返回 tabSelectListener
   */
  public final TabSelectListener getSelectListener() {
    // This getter also registers the click listener again, so it has a side effect each time it is
    // called.
    setOnClickListener(this);
    return selectListener;
  }

  /**
   * 实现选择监听；
   */
  public void onClick(View v) {
    // Clicks are ignored until setSelectListener has stored a listener.
    if (selectListener != null) {
      selectListener.onTabSelected(this);
    }
  }

  /**
   * 实现touch事件监听；
   * @param v
   * @param event
   * @return
   */
  public boolean onTouch(View v, MotionEvent event) {
    // Down and move select the tab, and up or cancel deselect it. All four return false so the
    // click still fires; any other action returns true, which consumes it.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      select();
      return false;
    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
      select();
      return false;
    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
      deselect();
      return false;
    }
    return true;
  }

}
