/*
 * Abstract activity that shows a web page in a WebView below a navigation bar, both created by the
 * subclass in initView. onCreate reads the address, title and layout flags from the launching
 * intent, configures the WebView and starts the load. YwWebViewClient reports page start, finish
 * and error as messages 1001, 1002 and 1003. handleMessage runs these on the main thread and adds
 * a white loading layer, hides it, or shows a toast.
 */
package com.pelnoro.nsfwlib.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pelnoro.nsfw.qp.R;
import com.pelnoro.ui.YwNavigationBar;

import wyp.library.util.LayoutSizes;

public abstract class YwWebActivity extends BaseActivity  implements Handler.Callback ,DownloadListener{
	public static String TAG=YwWebActivity.class.getSimpleName();
	
	public RelativeLayout rootLayout;
	public YwNavigationBar navigationBar;
	protected WebView webView;
	private RelativeLayout loadingLayer;
	Handler handler;
	private boolean landscape=false;

	
	
	/**
	 * Lets only the first page start show the loading layer: onCreate sets it and handling message
	 * 1001 clears it, so later navigations load without the overlay.
	 */
	boolean pageStartAllowed=false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		Intent intent = getIntent();
		String address=intent.getStringExtra("address");
		String navTitle=intent.getStringExtra("navTitle");
		// The isLanscape extra picks the landscape layout below, and onResume forces landscape
		// orientation again each time the activity resumes.
		landscape=intent.getBooleanExtra("isLanscape", false);
		boolean isHideNav=intent.getBooleanExtra("hideNav", false);
		
		pageStartAllowed=true;
		

		if(landscape){
			super.setContentView(R.layout.base_web_layout_lanscape);
		}
		else{
			super.setContentView(R.layout.base_web_layout);
		}
		// initView must assign navigationBar and webView, since both are used right after it.
		initView();
		
		if(isHideNav){
			navigationBar.setVisibility(View.GONE);
		}
		
		navigationBar.titleButton.setText(navTitle);
		
		// Created before loadUrl, so client callbacks for the first page already find a handler to
		// post to.
		handler=new Handler(this);
		
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		webView.getSettings().setSupportZoom(true);

		webView.getSettings().setJavaScriptEnabled(true);

		webView.getSettings().setBuiltInZoomControls(true);

		//禁用图片加载
		webView.getSettings().setBlockNetworkImage(true);

		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setPluginsEnabled(true);
		webView.getSettings().setAllowFileAccess(false);
		webView.setWebViewClient(webViewClient);
		webView.setDownloadListener(this);
		webView.loadUrl(address);
	}
	
	@Override
	protected void onResume() {
		if(landscape&&getRequestedOrientation()!=ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		super.onResume();
		webView.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		webView.onPause();
	}
	
	@Override
	public void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		// Any download link is handed to another app as an ACTION_VIEW intent instead of being
		// downloaded here.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		startActivity(intent);
	}
	
	public abstract void initView();

	@Override
	public boolean handleMessage(Message msg) {
		// On an interrupted thread the message is reported as unhandled.
		if(Thread.currentThread().isInterrupted()){
			return false;
		}
		switch(msg.what){
			case 1001:// show the loading layer below the navigation bar
				pageStartAllowed=false;
				try {
					// The layer fills the area below the navigation bar and covers the page with
					// white until message 1002 hides it.
					RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(LayoutSizes.FILL_PARENT, LayoutSizes.FILL_PARENT);
					layoutParams.addRule(RelativeLayout.BELOW, navigationBar.getId());
					loadingLayer=new RelativeLayout(YwWebActivity.this);
					loadingLayer.setLayoutParams(layoutParams);
					loadingLayer.setBackgroundColor(Color.WHITE);
					
					layoutParams=new RelativeLayout.LayoutParams(LayoutSizes.WRAP_CONTENT, LayoutSizes.WRAP_CONTENT);
					layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
					ProgressBar progressBar=new ProgressBar(this, null, android.R.attr.progressBarStyle);
					progressBar.setLayoutParams(layoutParams);
					loadingLayer.addView(progressBar);
					
					((ViewGroup) ((ViewGroup)YwWebActivity.this.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0)).addView(loadingLayer);
				} catch (Exception e) {
					e.printStackTrace();
					// On any failure the reference is cleared, and the page is shown without an
					// overlay.
					loadingLayer=null;
				}
				
				break;
			case 1002:// hide the loading layer
				try {
					
					// If no layer was created, the exception is caught and the page simply stays
					// visible.
					loadingLayer.setVisibility(View.GONE);
				} catch (Exception e) {
					e.printStackTrace();
					loadingLayer=null;
				}
				break;
			case 1003:// page failed to load
				Toast.makeText(YwWebActivity.this, "加载网页出错", Toast.LENGTH_SHORT).show();
				break;
			default:
				
				break;
		}
		return true;
	}
	
	/**
	 * Built when the activity is constructed, so the client can read webView, handler and
	 * pageStartAllowed directly.
	 */
	private WebViewClient webViewClient=new YwWebViewClient(this);


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the WebView history and closes the activity only when there is none;
		// other keys return false so default handling runs.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
	        return true;
	    }
		else if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
		}
		else{
	    	return false;
	    }
		return true;
	}
}
