/*
 * ImageView subclass for XML layouts that carries a public ListItemMarker field. Every touch still
 * goes to ImageView's own handling, and that result is returned.
 */
package com.pelnoro.nsfw.view.bsfw;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class BsdtImageView extends ImageView{

	public static final String TAG = BsdtImageView.class.getSimpleName();
	public ListItemMarker listener;//点击监听器
	
	/**
	 * No Context-only constructor is declared, so instances need an AttributeSet, such as the one
	 * layout inflation supplies.
	 */
	public BsdtImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public BsdtImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			if(listener != null){
				event.getX();
				event.getY();
			}
		}
		return super.onTouchEvent(event);
	}
}
