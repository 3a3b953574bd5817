/*
 * Turns WebView page events into YwWebActivity handler messages: 1001 for started, 1002 for
 * finished, 1003 for error.
 */
package com.pelnoro.nsfwlib.base;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import wyp.library.util.Logger;

final class YwWebViewClient extends WebViewClient {

	final YwWebActivity activity;

	YwWebViewClient(final YwWebActivity webActivity){
		super();
		activity=webActivity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		Logger.logError(YwWebActivity.TAG, "onPageFinished="+url);
		// Images stay blocked from onCreate until the first page finishes, then load for this and
		// later pages.
		activity.webView.getSettings().setBlockNetworkImage(false);

		activity.handler.sendEmptyMessage(1002);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// Only the first start after onCreate requests the overlay, because handling 1001 clears
		// the flag.
		if(activity.pageStartAllowed){
			super.onPageStarted(view, url, favicon);
			Logger.logError(YwWebActivity.TAG, "onPageStarted="+url);

			activity.handler.sendEmptyMessage(1001);
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		Logger.logError(YwWebActivity.TAG, "onReceivedError");

		activity.handler.sendEmptyMessage(1003);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Every link loads in this same WebView, and returning true skips the default handling.
		view.loadUrl(url);
		Logger.logError(YwWebActivity.TAG, "网页链接网址"+"-------->>"+url);

		return true;
	}


}
