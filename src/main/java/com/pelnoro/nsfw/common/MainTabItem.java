/*
 * A tab for a bar of equal-width tabs that inflates its own icon, label and indicator, and swaps
 * icon and label colour between a normal and a selected look. It is its own click and touch
 * listener.
 */
package com.pelnoro.nsfw.common;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfwlib.NsfwApplication;

import wyp.library.ui.view.FragmentTab;

public final class MainTabItem extends FragmentTab {

    /**
     * Both colours are read once, when the class loads, through the application singleton, so
     * NsfwApplication.instance must be set before MainTabItem is first used.
     */
    protected static final int selectedTextColor = NsfwApplication.instance.getResources()
            .getColor(R.color.main_color);
    protected static final int normalTextColor = NsfwApplication.instance.getResources().getColor
            (R.color.tab_text_color);
    public ImageView iconView;
    public TextView labelView;
    public View indicatorView;
    protected int normalIcon;
    protected int selectedIcon;

    public MainTabItem(final Context context, final Class fragmentClass, final String label,
                       final int normalIcon, final int selectedIcon) {
        super(context, fragmentClass);
        this.normalIcon = normalIcon;
        this.selectedIcon = selectedIcon;
        // Width 0 with weight 1 makes all tabs share the bar width equally.
        setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F));
        // With attachToRoot true, the layout is added to this tab and inflate returns the tab
        // itself, so the lookups below search its children.
        final View view = LayoutInflater.from(context).inflate(R.layout.main_bar_item_sj, this,
                true);
        iconView = (ImageView) view.findViewById(R.id.imageview);
        labelView = (TextView) view.findViewById(R.id.textview);
        labelView.setText(label);
        indicatorView = view.findViewById(R.id.inicator_view);
        // deselect uses the three views found above, so it must come after them.
        deselect();
        setOnClickListener(this);
        setOnTouchListener(this);
    }

    @Override
    public final void select() {
        iconView.setImageResource(selectedIcon);
        labelView.setTextColor(selectedTextColor);
    }

    @Override
    public final void deselect() {
        indicatorView.setBackgroundColor(Color.WHITE);
        iconView.setImageResource(this.normalIcon);
        labelView.setTextColor(normalTextColor);
    }

}
