/*
 * Shows a bold label with white text in a corner or the centre of its parent, on a rounded
 * background. Each constructor calls init, which sets padding, colours, the fade animations and
 * the visible flag. With a null anchor, init gives the view a default background and FrameLayout
 * params whose gravity and margins follow the position. With an anchor, init wraps that view in a
 * FrameLayout, through createWrapperLayout and removeTargetFromParent, so the badge sits on top of
 * it and starts hidden. isShown reports the visible flag, not the real view state.
 */
package wyp.library.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TabWidget;
import android.widget.TextView;

/**
 * 
 * 类描述：角标提示视图
 * 
 */
public class BadgeView extends TextView {

  public static final int POSITION_TOP_LEFT = 1;

  public static final int POSITION_TOP_RIGHT = 2;

  public static final int POSITION_BOTTOM_LEFT = 3;

  public static final int POSITION_BOTTOM_RIGHT = 4;

  public static final int POSITION_CENTER = 5;

  private static final int DEFAULT_MARGIN_DIP = 5;

  private static final int DEFAULT_LR_PADDING_DIP = 5;

  private static final int DEFAULT_CORNER_RADIUS_DIP = 8;

  private static final int DEFAULT_POSITION = POSITION_TOP_RIGHT;

  private static final int DEFAULT_BADGE_COLOR = Color.parseColor("#CCFF0000");

  private Context context;

  private View anchorView;

  private int anchorIndex;

  private int position;

  private int horizontalMargin;

  private int verticalMargin;

  private int badgeColor;

  private boolean visible;

  /**
   * Static, so each init replaces this pair for every badge instance, not just its own.
   */
  private static Animation fadeInAnimation;

  private static Animation fadeOutAnimation;

  private ShapeDrawable background;

  /**
   * Chains to the three-argument constructor with the platform TextView style, so the badge keeps
   * normal text styling before init overrides it.
   */
  public BadgeView(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.attr.textViewStyle);
  }

  public BadgeView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // A null anchor is passed, so init takes its standalone branch: default background, params
    // built from the position, and visible.
    init(context, null, null, 0);
  }

  /**
   * The attrs and defStyle arguments are not read here. Fields are reset first because both
   * branches below depend on position, the margins and badgeColor.
   */
  private void init(Context context, View anchorView, AttributeSet attrs, int defStyle) {
    this.context = context;
    this.anchorView = anchorView;
    anchorIndex = 0;
    this.position = DEFAULT_POSITION;
    horizontalMargin = dpToPx(DEFAULT_MARGIN_DIP);
    verticalMargin = horizontalMargin;
    badgeColor = DEFAULT_BADGE_COLOR;

    setTypeface(Typeface.DEFAULT_BOLD);
    int paddingPixels = dpToPx(DEFAULT_LR_PADDING_DIP);
    setPadding(paddingPixels, 0, paddingPixels, 0);
    setTextColor(Color.WHITE);

    fadeInAnimation = new AlphaAnimation(0, 1);
    fadeInAnimation.setInterpolator(new DecelerateInterpolator());
    fadeInAnimation.setDuration(200);

    fadeOutAnimation = new AlphaAnimation(1, 0);
    fadeOutAnimation.setInterpolator(new AccelerateInterpolator());
    fadeOutAnimation.setDuration(200);

    visible = false;

    if (anchorView != null) {
      // create a wrapper around this and the target view
      FrameLayout container = createWrapperLayout(this.anchorView);
      // to handle tabs in TabWidget
      if (anchorView instanceof TabWidget) {
        // get a reference to the relevant TabWidget tab
        TabWidget target = (TabWidget) anchorView;
        // anchorIndex is 0 at this point, so the badge goes into the first tab's view, which is
        // cast to ViewGroup to hold the wrapper.
        this.anchorView = target.getChildTabViewAt(anchorIndex);
        // display badge
        ((ViewGroup) this.anchorView).addView(container, new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setVisibility(View.GONE);
        container.addView(this);
      } else {
        // remove target from its original parent and place our badge+target wrapper in its stead
        removeTargetFromParent(container);
        // hide for now
        setVisibility(View.GONE);
      }
    } else {
      // make default background
      if (getBackground() == null) {
        // The drawable is built once and kept in a field, so a later init reuses it and keeps its
        // first colour.
        if (background == null) {
          int radius = dpToPx(DEFAULT_CORNER_RADIUS_DIP);
          // RoundRectShape takes one x/y radius pair for each of the four corners, which is why
          // the same radius appears eight times.
          float[] outerRadius = new float[] { radius, radius, radius, radius, radius, radius, radius, radius }; // API wants "float[8]"
          background = new ShapeDrawable(new RoundRectShape(outerRadius, null, null));
          background.getPaint().setColor(badgeColor);
        }
        setBackgroundDrawable(background);
      }
      FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
          ViewGroup.LayoutParams.WRAP_CONTENT);
      // The margin goes only on the sides that touch the chosen corner. For example, top-right
      // gets top and right margins of 5dp, while centre gets none. Any other value keeps the
      // default gravity and zero margins.
      switch (this.position) {
        case POSITION_TOP_LEFT:
          lp.gravity = Gravity.LEFT | Gravity.TOP;
          lp.setMargins(horizontalMargin, verticalMargin, 0, 0);
          break;
        case POSITION_TOP_RIGHT:
          lp.gravity = Gravity.RIGHT | Gravity.TOP;
          lp.setMargins(0, verticalMargin, horizontalMargin, 0);
          break;
        case POSITION_BOTTOM_LEFT:
          lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
          lp.setMargins(horizontalMargin, 0, 0, verticalMargin);
          break;
        case POSITION_BOTTOM_RIGHT:
          lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
          lp.setMargins(0, 0, horizontalMargin, verticalMargin);
          break;
        case POSITION_CENTER:
          lp.gravity = Gravity.CENTER;
          lp.setMargins(0, 0, 0, 0);
          break;
        default:
          break;
      }
      setLayoutParams(lp);
      setVisibility(View.VISIBLE);
      visible = true;
    }
  }

  // wrapper layout taking over the target's layout params
  private FrameLayout createWrapperLayout(View target) {
    FrameLayout container = new FrameLayout(context);
    container.setLayoutParams(target.getLayoutParams());
    return container;
  }

  /**
   * Puts the wrapper into the anchor's place. The index and layout params are read before
   * removeView, because removal clears them. The anchor is added to the wrapper before the badge,
   * so the FrameLayout draws the badge on top.
   */
  private void removeTargetFromParent(FrameLayout wrapperLayout) {
    // remove target from its parent and place wrapper in its stead
    ViewGroup parent = (ViewGroup) anchorView.getParent();
    ViewGroup.LayoutParams lp = anchorView.getLayoutParams();
    int targetIndex = parent.indexOfChild(anchorView);
    parent.removeView(anchorView);
    wrapperLayout.addView(anchorView);
    wrapperLayout.addView(this);
    parent.addView(wrapperLayout, targetIndex, lp);
    parent.invalidate();
  }

  /**
   * Truncates toward zero. For example, 5dp at density 1.5 gives 7.5, which becomes 7 pixels.
   */
  private int dpToPx(int dp) {
    float density = getResources().getDisplayMetrics().density;
    return (int) (dp * density);
  }

  /**
   * Returns the flag set by init, so it stays false for an anchored badge even after its
   * visibility changes.
   */
  @Override
  public boolean isShown() {
    return visible;
  }
}
