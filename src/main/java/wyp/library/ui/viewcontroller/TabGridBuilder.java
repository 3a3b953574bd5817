/*
 * Lays out the tabs collected by addItem in rows of a vertical LinearLayout, which it places in
 * the ScrollView. Each row has one cell per weight. Each tab cell gets a bottom underline, and a
 * right separator unless it is the last column. A row with too few tabs is filled with transparent
 * empty views.
 */
package wyp.library.ui.viewcontroller;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

import wyp.library.ui.view.TabItemView;
import wyp.library.ui.view.TabSelectListener;
import wyp.library.util.LayoutSizes;

/**
 * 
 * 类描述：按网格排列标签
 * 
 */
public class TabGridBuilder {

  public static final String TAG = TabGridBuilder.class.getSimpleName();

  private ScrollView scrollView;
  /**
   * Filled by addItem, so items must be added before buildRows.
   */
  private ArrayList items = new ArrayList();

  public LinearLayout container;
  public int separatorColor = Color.GRAY;
  public int underlineColor = Color.GRAY;
  public int separatorWidth = 2;
  public int underlineHeight = 2;

  public TabGridBuilder(ScrollView scrollView) {
    this.scrollView = scrollView;
  }

  /**
   * 描述：构造并添加行
   * @param height 每行高度
   * @param selecter 选择类
   * @param cellWeights 每行显示的元素数，每个元素所占的比例
   */
  public final void buildRows(int height, TabSelectListener selecter, int... cellWeights) {

    // 默认每行显示两个元素
    if (cellWeights == null || cellWeights.length == 0) {
      // Both null and an omitted varargs list (an empty array) take the default.
      cellWeights = new int[] { 1, 1 };
    }

    // Rounds up. For example, 5 tabs in 2 columns give 2 full rows plus 1 left over, so 3 rows;
    // the last row holds one tab and one empty cell.
    int rows = items.size() / cellWeights.length;
    if (items.size() % cellWeights.length > 0) {
      rows++;
    }

    // Created only once, so a second call adds its rows below those already in the container.
    if (container == null) {
      container = new LinearLayout(scrollView.getContext());
      container.setLayoutParams(new LayoutParams(LayoutSizes.defaultWidth, LayoutSizes.defaultHeight));
      container.setOrientation(LinearLayout.VERTICAL);
      container.setBackgroundColor(Color.TRANSPARENT);
    }

    LayoutParams rowLP = new LayoutParams(LayoutParams.MATCH_PARENT, height);
    for (int row = 0; row < rows; row++) {

      LinearLayout rowLayout = new LinearLayout(scrollView.getContext());
      rowLayout.setLayoutParams(rowLP);
      rowLayout.setOrientation(LinearLayout.HORIZONTAL);
      rowLayout.setBackgroundColor(Color.TRANSPARENT);
      rowLayout.setGravity(Gravity.CENTER);

      for (int i = 0; i < cellWeights.length; i++) {
        // Fills row by row. With 2 columns, row 1, column 0 reads item 2.
        int index = row * cellWeights.length + i;
        // A zero width with a weight splits the row in proportion to the weights. With weights {1,
        // 2}, the first cell gets one third.
        LayoutParams cellLP = new LayoutParams(0, LayoutParams.MATCH_PARENT, cellWeights[i]);
        try {
          TabItemView cell = (TabItemView) this.items.get(index);
          cell.setLayoutParams(cellLP);

          // 添加下划线
          RelativeLayout.LayoutParams underLineLP = new RelativeLayout.LayoutParams(
              RelativeLayout.LayoutParams.MATCH_PARENT, underlineHeight);
          // Underline and separator are added as children of the tab, a RelativeLayout, so they
          // draw over its edge without changing the grid width.
          underLineLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
          View underline = new View(scrollView.getContext());
          underline.setLayoutParams(underLineLP);
          underline.setBackgroundColor(underlineColor);
          cell.addView(underline);

          // 添加分隔符
          if (i + 1 != cellWeights.length) {
            RelativeLayout.LayoutParams separatorLP = new RelativeLayout.LayoutParams(separatorWidth,
                RelativeLayout.LayoutParams.MATCH_PARENT);
            separatorLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            View separator = new View(scrollView.getContext());
            separator.setLayoutParams(separatorLP);
            separator.setBackgroundColor(separatorColor);
            cell.addView(separator);
          }

          // A listener already set on the tab is kept, and the one passed in is used only for tabs
          // that have none.
          if (cell.getSelectListener() == null) {
            cell.setSelectListener(selecter);
          }

          rowLayout.addView(cell);
        } catch (IndexOutOfBoundsException e) {

          // 空单元格填充剩下空间
          View cell = new View(scrollView.getContext());
          cell.setLayoutParams(cellLP);
          cell.setBackgroundColor(Color.TRANSPARENT);
          rowLayout.addView(cell);

        }
      }

      container.addView(rowLayout);

    }
    // Runs at the end of each call.
    scrollView.addView(container);
  }

  /**
   * 添加一个标签子项
   * @param item
   */
  public final void addItem(TabItemView item) {
    items.add(item);
  }

}
