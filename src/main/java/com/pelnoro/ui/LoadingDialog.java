package com.pelnoro.ui;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Process-wide loading indicator; a new showLoading replaces the one shown.
 */
public final class LoadingDialog {

    private static ProgressDialog dialog;

    /**
     * Any dialog already shown is dismissed first, so at most one exists. It cannot be cancelled
     * with back, so only dismissLoading removes it.
     */
    public static void showLoading(Context context) {
        dismissLoading();
        dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismissLoading() {
        if (dialog != null) {
            // An exception from dismiss is printed and dropped, and the field is cleared either
            // way.
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog = null;
        }
    }
}
