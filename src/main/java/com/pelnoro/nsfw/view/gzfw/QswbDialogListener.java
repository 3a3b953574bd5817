package com.pelnoro.nsfw.view.gzfw;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.pelnoro.ui.DimensionListener;

/**
 * Answers QswbFragment's save question ([取消, 确定]): button 1 saves the image shown, if one has
 * loaded.
 */
final class QswbDialogListener implements DimensionListener {
	final QswbFragment fragment;

	QswbDialogListener(QswbFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onButtonClicked(int requestCode, int which) {
		// Button 0 (取消) does nothing.
		if (which == 1) {
			Drawable drawable = fragment.imageView.getDrawable();
			// Before an image has loaded, the drawable is null or of another type, and nothing is
			// saved.
			if (drawable instanceof BitmapDrawable) {
				QswbFragment.saveImage(fragment.activity, ((BitmapDrawable) drawable).getBitmap());
			}
		}
	}
}
