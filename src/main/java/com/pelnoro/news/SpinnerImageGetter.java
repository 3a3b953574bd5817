/*
 * Resolves Html image sources into drawables from the fragment's resources. Each source must be a
 * resource id written as a decimal string; anything else makes parseInt throw
 * NumberFormatException. Each drawable is 20 raw pixels wide and 30 dp tall, converted to pixels
 * for the fragment's activity.
 */
package com.pelnoro.news;

import android.graphics.drawable.Drawable;
import android.text.Html;

import wyp.library.util.LayoutSizes;

final class SpinnerImageGetter implements Html.ImageGetter
{
	final YwCnSpinnerListFragment fragment;

	SpinnerImageGetter(YwCnSpinnerListFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final Drawable getDrawable(String source)
	{
		Drawable img = this.fragment.getResources().getDrawable(Integer.parseInt(source));
		img.setBounds(0, 0, 20, LayoutSizes.dpToPx(fragment.activity, 30.0F));
		return img;
	}
}
