/*
 * Read-only row built in code: a black label on the left, a value in main_color filling the space
 * to its right, and a 1-pixel dark gray line below. All three constructors call initViews, and
 * setContent fills in the texts and can hide the line.
 */
package com.pelnoro.nsfw.view.gzfw.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnoro.nsfw.qp.R;

import wyp.library.util.RandomUtils;
import wyp.library.util.StringUtils;

public class SignUpTv extends RelativeLayout {
    public TextView keyView;
    public TextView valueView;
    public View lineView;

    public SignUpTv(Context paramContext) {
        super(paramContext);
        initViews(paramContext);
    }

    public SignUpTv(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        initViews(paramContext);
    }

    public SignUpTv(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        initViews(paramContext);
    }

    private void initViews(Context paramContext) {
        this.keyView = new TextView(paramContext);
        // The ids matter because the RIGHT_OF and BELOW rules below read them through getId, so
        // each setId must run before the rule that refers to it.
        this.keyView.setId(RandomUtils.randomUniqueDigits(4));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        // setMargins takes pixels, so these gaps do not scale with screen density, unlike the 16sp
        // text size.
        layoutParams.setMargins(14, 14, 5, 14);
        this.keyView.setLayoutParams(layoutParams);
        this.keyView.setGravity(Gravity.CENTER);
        this.keyView.setTextColor(Color.BLACK);
        this.keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
        this.valueView = new TextView(paramContext);
        this.valueView.setId(RandomUtils.randomUniqueDigits(5));
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, this.keyView.getId());
        layoutParams.setMargins(5, 14, 14, 14);
        this.valueView.setLayoutParams(layoutParams);
        this.valueView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        this.valueView.setTextColor(paramContext.getResources().getColor(R.color.main_color));
        this.valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
        addView(this.keyView);
        addView(this.valueView);
        this.lineView = new View(paramContext);
        // The height of 1 is in pixels, which gives a hairline as wide as this layout.
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1);
        // 下方线
        layoutParams.addRule(RelativeLayout.BELOW, this.valueView.getId());
        this.lineView.setLayoutParams(layoutParams);
        this.lineView.setBackgroundColor(Color.DKGRAY);
        addView(this.lineView);
    }

    /**
     * Texts change only when StringUtils.isValid accepts them. showLine must not be null, and
     * passing true never shows again a line that an earlier call hid.
     */
    public final void setContent(String title, String value, Boolean showLine) {
        if (StringUtils.isValid(title))
            this.keyView.setText(title);
        if (StringUtils.isValid(value))
            this.valueView.setText(value);
        if (!showLine.booleanValue())
            this.lineView.setVisibility(View.INVISIBLE);
    }
}
