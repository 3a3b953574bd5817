/*
 * A list footer that inflates LayoutIds.statusLayout and switches between three children (text,
 * retry button and loading view). Each show method leaves exactly one of them visible, and
 * showFailed reuses the retry state.
 */
package com.pelnoro.nsfwlib.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelnoro.nsfwlib.R;

import wyp.library.ui.listview.footer.FooterView;

public final class StatusView extends FrameLayout implements FooterView {
	public TextView textView;
	public Button retryButton;
	public View loadingView;
	
	public StatusView(Context context) {
		super(context);
		// The layout must contain status_text, status_retry and status_loading, because the show
		// methods dereference all three fields.
		LayoutInflater.from(context).inflate(LayoutIds.statusLayout, this, true);
		textView =  (TextView)super.findViewById(R.id.status_text);
		retryButton =  (Button)super.findViewById(R.id.status_retry);
		loadingView =  super.findViewById(R.id.status_loading);
	}
	
	@Override
	public final View getView() {
		return StatusView.this;
	}

	@Override
	public final void showRetry() {
		retryButton.setVisibility(View.VISIBLE);
		textView.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
	}

	@Override
	public final void showLoading() {
		textView.setVisibility(View.GONE);
		retryButton.setVisibility(View.GONE);
		loadingView.setVisibility(View.VISIBLE);
	}
	
	public final void showText() {
		retryButton.setVisibility(View.GONE);
		textView.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.GONE);
	}

	@Override
	public final void showFailed() {
		showRetry();
	}

	/**
	 * Clicks are attached to the retry button only, not to the frame, so taps elsewhere on the
	 * footer do nothing.
	 */
	@Override
	public final void setOnClickListener(View.OnClickListener clickListener) {
		retryButton.setOnClickListener(clickListener);
	}
}
