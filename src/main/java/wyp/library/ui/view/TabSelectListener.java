/*
 * Callback that a tab uses to report that it was clicked.
 */
package wyp.library.ui.view;

/**
 * 
 * 类描述：标签选择监听
 * 
 */
public interface TabSelectListener {

  void onTabSelected(TabItemView tabItem);

}
