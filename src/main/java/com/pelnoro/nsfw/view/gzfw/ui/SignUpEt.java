/*
 * Compound row made of a label, an input field and a separator line, inflated from wybm_edittext
 * into itself. Every constructor calls initViews, so the three public fields are set once the view
 * is built. The setContent methods fill in the label and hint and can hide the line.
 */
package com.pelnoro.nsfw.view.gzfw.ui;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnoro.nsfw.qp.R;

import wyp.library.util.StringUtils;

public class SignUpEt extends RelativeLayout {
    public TextView keyView;
    public EditText valueEdit;
    public View lineView;

    public SignUpEt(Context paramContext) {
        super(paramContext);
        initViews(paramContext);
    }

    public SignUpEt(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        initViews(paramContext);
    }

    public SignUpEt(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        initViews(paramContext);
    }

    private void initViews(Context paramContext) {
        LayoutInflater.from(paramContext).inflate(R.layout.wybm_edittext, this, true);
        this.keyView = (TextView) super.findViewById(R.id.Key);
        this.valueEdit = (EditText) super.findViewById(R.id.Value);
        this.lineView = super.findViewById(R.id.Line);
    }

    /**
     * Label and hint change only when StringUtils.isValid accepts them; otherwise the layout's
     * defaults stay. showLine is unboxed, so null throws. Passing true never shows again a line
     * that an earlier call hid.
     */
    public final void setContent(String title, String hint, Boolean showLine) {
        if (StringUtils.isValid(title))
            this.keyView.setText(title);
        if (StringUtils.isValid(hint))
            this.valueEdit.setHint(hint);
        if (!showLine)
            this.lineView.setVisibility(View.INVISIBLE);
    }

    public final void setContentWithInputType(String title, String hint, Boolean showLine, Boolean isNumber) {
        if (StringUtils.isValid(title))
            this.keyView.setText(title);
        if (StringUtils.isValid(hint))
            this.valueEdit.setHint(hint);
        // isNumber switches the keyboard to phone input; false keeps the current input type
        // instead of resetting it.
        if (isNumber)
            valueEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        if (!showLine)
            this.lineView.setVisibility(View.INVISIBLE);
    }
}
