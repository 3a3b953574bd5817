/*
 * A tab item that inflates a layout with an icon, a label and a badge, and switches its background
 * and icon between selected and deselected states. The caller assigns defaultIcon and activeIcon,
 * and select and deselect then swap between them. setBadge shows either a dot or a text count.
 */
package com.pelnoro.nsfwlib.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnoro.nsfwlib.R;

import wyp.library.ui.view.TabItemView;
import wyp.library.util.StringUtils;

public class LabelIconView extends TabItemView {
    
    public static final String TAG = LabelIconView.class.getSimpleName();

    public LabelIconView(Context context, String label) {
        super(context);
        // Inflates with this view as root and attaches the result, so the lookups below search
        // this view's own children.
        LayoutInflater.from(context).inflate(R.layout.yw_tab_item, this, true);
        this.icon = (ImageView) super.findViewById(R.id.yw_tab_icon);
        this.label = (TextView) super.findViewById(R.id.yw_tab_label);
        this.label.setText(label);
        this.badge = (TextView) super.findViewById(R.id.yw_tab_badge);
        // The view is its own click and touch listener, so those handlers come from TabItemView.
        setOnClickListener(this);
        setOnTouchListener(this);
    }
    
    @Override
    public final void select() {
        // ThemeColors.primaryColor holds a colour resource id, which is resolved to a colour on
        // each selection.
        super.setBackgroundColor(getContext().getResources().getColor(ThemeColors.primaryColor));
        this.icon.setImageResource(this.activeIcon);
        // Deselect sets the same text colour, so the label colour does not change with the state.
        this.label.setTextColor(-12303292);
    }

    public final void setBadge(String text) {
        // Invalid text hides the badge.
        if (StringUtils.isInvalid(text)) {
            this.badge.setVisibility(View.GONE);
            this.badge.setText("");
        }
        else if ("-1".equals(text)) {
            this.badge.setVisibility(View.VISIBLE);
            this.badge.setBackgroundResource(R.drawable.yw_badge_dot);
            this.badge.setText(" ");
        }
        else {
            this.badge.setVisibility(View.VISIBLE);
            this.badge.setBackgroundResource(R.drawable.yw_badge_bg);
            this.badge.setText(text);
        }
    }
    
    @Override
    public final void deselect() {
        // 0 is a fully transparent colour, which clears the highlight that select set.
        setBackgroundColor(0);
        this.icon.setImageResource(this.defaultIcon);
        this.label.setTextColor(-12303292);
    }
    
    public ImageView icon;
    
    public TextView label;
    
    /**
     * The constructor leaves both drawable ids at 0; assign them before select or deselect runs.
     */
    public int defaultIcon;
    
    public int activeIcon;
    
    protected TextView badge;
}
