/*
 * Screenshot handler for the booking-success screen's confirm button. It works like
 * ScreenshotClickListener but holds a ZxsyySuccessFragment and closes its activity after the
 * confirmation dialog.
 */
package com.pelnoro.nsfw.view.gzfw.zxsyy;

import android.view.View;

import com.pelnoro.ui.MessageDialog;
import com.pelnoro.update.ScreenshotUtil;

final class SuccessScreenshotClickListener implements View.OnClickListener {
	final ZxsyySuccessFragment fragment;

	SuccessScreenshotClickListener(ZxsyySuccessFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		// Stays hidden after a saved shot, since the dialog's callback then closes the activity.
		v.setVisibility(View.INVISIBLE);
		boolean result = ScreenshotUtil.captureAndSave(fragment.activity, true);
		if (result) {
			MessageDialog.obtain(fragment.activity, -1, new SuccessScreenshotDismissCallback(this));
			MessageDialog.showMessage("^_^", "截图已成功保存到您的相册中", "");
		} else {
			v.setVisibility(View.VISIBLE);
		}
	}
}
