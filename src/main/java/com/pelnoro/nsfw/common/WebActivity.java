/*
 * A web screen started through createWebIntent, which packs the address, navigation title and
 * landscape flag into extras for the base YwWebActivity. initView binds the navigation bar and web
 * view, makes the left button finish the screen, and keeps the web view's parent as rootLayout.
 * onDestroy uses rootLayout to detach the web view before destroying it.
 */
package com.pelnoro.nsfw.common;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfwlib.base.YwWebActivity;
import com.pelnoro.ui.YwNavigationBar;

public class WebActivity extends YwWebActivity {

    public static String logTag = WebActivity.class.getSimpleName();

    public static Intent createWebIntent(final Context packageContext, final String address,
                                         final String navTitle, final boolean isLandscape) {
        final Intent intent = new Intent(packageContext, WebActivity.class);
        intent.putExtra("address", address);
        intent.putExtra("navTitle", navTitle);
        // Whatever reads this extra must use the key exactly as it is spelt here.
        intent.putExtra("isLanscape", isLandscape);
        return intent;
    }

    @Override
    public final void initView() {
        // set the navigationbar
        navigationBar = (YwNavigationBar) findViewById(R.id.navigation_bar);
        navigationBar.leftItem.setOnClickListener(new FinishOnClickListener(this));
        // set the webView
        webView = (WebView) findViewById(R.id.web_view);
        rootLayout = (RelativeLayout) webView.getParent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 销毁该页面占用的资源
        rootLayout.removeView(webView);
        webView.removeAllViews();
        webView.destroy();
    }
}
