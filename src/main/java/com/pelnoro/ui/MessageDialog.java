/*
 * A modal message dialog that the back key and outside touches cannot close, shared through one
 * static instance tied to an owner activity. Callers first call obtain to bind the activity,
 * request code and listener. They then call showMessage to set the title, message and button
 * labels and show the dialog; without an earlier obtain, showMessage does nothing. onCreate builds
 * the content from those fields, adding one equally weighted button per label with its index as
 * tag. A click reports the request code and that index to the listener, then dismisses the dialog
 * and clears the static instance.
 */
package com.pelnoro.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnoro.nsfwlib.R;

import wyp.library.ui.activity.WypActivity;
import wyp.library.util.LayoutSizes;

public class MessageDialog extends Dialog implements View.OnClickListener {

    public static final String TAG = MessageDialog.class.getSimpleName();

    /**
     * Set by obtain and cleared by dismissDialog.
     */
    private static MessageDialog sInstance;
    private DimensionListener listener;
    /**
     * Set by showMessage before each show. onCreate reads buttons.length.
     */
    private String title, message, buttons[];
    private int requestCode;

    private MessageDialog(WypActivity context) {
        super(context, R.style.YwMessageDialog);
        setOwnerActivity(context);
        setCanceledOnTouchOutside(false);
        // Only a button click or dismissDialog can close the dialog.
        setCancelable(false);
    }

    /**
     * Reuses the existing instance for the same activity, replacing only the request code and the
     * listener; another activity gets a new dialog.
     */
    public static MessageDialog obtain(WypActivity context, int requestCode, DimensionListener listener) {
        // Compares by identity. A dialog for another activity replaces the static reference but is
        // not dismissed here.
        if (sInstance == null || sInstance.getOwnerActivity() != context) {
            sInstance = new MessageDialog(context);
        }
        sInstance.requestCode = requestCode;
        sInstance.listener = listener;
        return sInstance;
    }

    /**
     * Dismisses and forgets the shared dialog. If dismiss throws, the error is printed and the
     * instance is kept.
     */
    public static void dismissDialog() {
        if (sInstance != null) {
            try {
                sInstance.dismiss();
                sInstance = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void showMessage(String title, String message, String... buttonList) {
        if (sInstance != null) {
            try {
                sInstance.title = title;
                // The message is shown indented by four spaces.
                sInstance.message = "    " + message;
                sInstance.buttons = buttonList;
                if (sInstance.isShowing()) {
                    // show on a dialog that is already showing does not run onCreate again, so it
                    // is called directly to rebuild the content.
                    sInstance.onCreate(null);
                }
                sInstance.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The tag is the Integer button index set in onCreate, counted from 0 from the left.
            listener.onButtonClicked(requestCode, (Integer) v.getTag());
        }
        // A dialog that is no longer the static instance only dismisses itself, leaving the
        // current shared dialog alone.
        if (this == sInstance) {
            dismissDialog();
        } else {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs at the first show, and again from showMessage while the dialog is showing, so the
        // title, message and buttons shown are the latest ones.
        setContentView(R.layout.yw_message_dialog);

        // setContentView has just inflated a fresh layout, so on a rebuild the button container
        // starts empty and old buttons do not pile up. Colors, sizes and backgrounds come from the
        // static values in UiStyle.
        super.findViewById(R.id.yw_message_dialog_container).setBackgroundResource(UiStyle.dialogBackground);
        final TextView title = (TextView) super.findViewById(R.id.yw_message_dialog_title);
        title.setText(this.title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, UiStyle.textSize);
        title.setBackgroundResource(UiStyle.titleBackground);
        title.setTextColor(UiStyle.textColor);

        final TextView message = (TextView) super.findViewById(R.id.yw_message_dialog_message);
        message.setText(this.message);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, UiStyle.subTextSize);
        message.setTextColor(UiStyle.subTextColor);

        // 获取按钮集合容器
        final LinearLayout buttonContainer = (LinearLayout) super.findViewById(R.id.yw_message_dialog_buttons);
        // 按钮的个数
        final int length = buttons.length;
        // 定义权重布局参数
        LinearLayout.LayoutParams lp;
        Button button;
        if (length == 1) {
            // Width 0 with weight 1 makes every button take an equal share of the row.
            lp = new LinearLayout.LayoutParams(0, LayoutSizes.ROW_HEIGHT, 1);
            button = new Button(getContext());
            button.setLayoutParams(lp);
            button.setText(buttons[0]);
            button.setTextColor(UiStyle.buttonTextColor);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, UiStyle.buttonTextSize);
            button.setBackgroundResource(UiStyle.singleButtonBackground);
            button.setTag(0);
            buttonContainer.addView(button);

            button.setOnClickListener(this);
        } else if (length > 1) {
            // The first button gets the left background, the last the right one and any others the
            // center one. Three labels give left, center, right.
            for (int i = 0; i < length; i++) {
                if (i == 0) {
                    lp = new LinearLayout.LayoutParams(0, LayoutSizes.ROW_HEIGHT, 1);
                    button = new Button(getContext());
                    button.setLayoutParams(lp);
                    button.setText(buttons[i]);
                    button.setTextColor(UiStyle.buttonTextColor);
                    button.setTextSize(TypedValue.COMPLEX_UNIT_SP, UiStyle.buttonTextSize);
                    button.setBackgroundResource(UiStyle.leftButtonBackground);
                } else if (i == length - 1) {
                    lp = new LinearLayout.LayoutParams(0, LayoutSizes.ROW_HEIGHT, 1);
                    button = new Button(getContext());
                    button.setLayoutParams(lp);
                    button.setText(buttons[i]);
                    button.setTextColor(UiStyle.buttonTextColor);
                    button.setTextSize(TypedValue.COMPLEX_UNIT_SP, UiStyle.buttonTextSize);
                    button.setBackgroundResource(UiStyle.rightButtonBackground);
                } else {
                    lp = new LinearLayout.LayoutParams(0, LayoutSizes.ROW_HEIGHT, 1);
                    button = new Button(getContext());
                    button.setLayoutParams(lp);
                    button.setText(buttons[i]);
                    button.setTextColor(UiStyle.buttonTextColor);
                    button.setTextSize(TypedValue.COMPLEX_UNIT_SP, UiStyle.buttonTextSize);
                    button.setBackgroundResource(UiStyle.centerButtonBackground);
                }

                buttonContainer.addView(button);
                button.setTag(i);
                button.setOnClickListener(this);

                // A one-pixel unweighted divider follows each button except the last, so n buttons
                // get n − 1 dividers.
                if (i < length - 1) {
                    // 定义分隔线布局参数
                    lp = new LinearLayout.LayoutParams(1, LayoutSizes.ROW_HEIGHT);
                    // 定义按钮之间的分隔线
                    View divider = new View(getContext());
                    divider.setLayoutParams(lp);
                    divider.setBackgroundColor(UiStyle.dividerColor);

                    buttonContainer.addView(divider);
                }
            }
        }
    }
}
