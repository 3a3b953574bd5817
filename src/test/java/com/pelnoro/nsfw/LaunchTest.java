/*
 * Starts the app from LaunchActivity and follows it to the guide or to MainActivity, checking
 * dialogs by their texts and pressing their buttons by label. The test server's update answer is
 * steered with setUpdate, failNext and stop to reach the optional and forced update offers, the
 * download to the installer and the failure dialogs. Tests that are not about the guide set
 * NsfwApplication.instance.isFirstLaunch to false before starting, so the launch goes straight to
 * the tabs. A second setUpdate argument of 1 gives the forced offer (退出 and 更新), and 0 gives the
 * optional one (暂不更新 and 更新).
 */
package com.pelnoro.nsfw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfw.view.GuideActivity;
import com.pelnoro.nsfw.view.LaunchActivity;
import com.pelnoro.nsfw.view.MainActivity;
import com.pelnoro.nsfwlib.NsfwApplication;
import com.pelnoro.nsfwlib.exception.NetworkUnavailableException;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import wyp.library.ui.WypGuidePagerDelegate;

/**
 * The start: splash and update check, the guide on first launch, the main tabs, the update offer
 * and the failed check.
 */
public class LaunchTest extends AppDriver {

    private View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    @Test
    public void firstLaunchShowsTheGuideThenTheTabs() {
        Activity guide = follow(start(LaunchActivity.class, null));
        assertTrue(guide instanceof GuideActivity);
        click(screen(guide), "跳过");
        // Skipping the guide stores isFirstLaunch as false in the application's prefs, which is
        // what later launches read.
        assertFalse(NsfwApplication.instance.prefs.getBoolean("isFirstLaunch", true));

        Activity main = follow(guide);
        assertTrue(main instanceof MainActivity);
        List<String> texts = texts(screen(main));
        assertTrue(texts.containsAll(List.of("公众服务", "税务知识", "办税服务", "设置", "税务公告")));

        // Another tab: its grid shows and its label takes the highlight colour.
        click(screen(main), "税务知识");
        // The tab's content shows asynchronously, so the test waits for one of its grid items
        // before checking colours.
        waitFor(() -> texts(screen(main)).contains("最新政策"));
        int highlight = main.getResources().getColor(R.color.main_color);
        assertEquals(highlight, label(main, "税务知识").getCurrentTextColor());
        assertTrue(highlight != label(main, "公众服务").getCurrentTextColor());
    }

    private TextView label(Activity main, String text) {
        // The search is limited to the tab bar because the same labels can appear elsewhere on the
        // screen.
        View bar = main.findViewById(R.id.tabBar);
        return (TextView) find(bar, text);
    }

    @Test
    public void laterLaunchGoesStraightToTheTabs() {
        NsfwApplication.instance.isFirstLaunch = false;
        Activity main = follow(start(LaunchActivity.class, null));
        assertTrue(main instanceof MainActivity);
    }

    @Test
    public void offlineLaunchSaysSoAndGoesOn() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the launch report the exception's default message as a toast
        // and still move on to the tabs.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        NsfwApplication.instance.isFirstLaunch = false;
        Activity launch = start(LaunchActivity.class, null);
        assertEquals(new NetworkUnavailableException().getMessage(), ShadowToast.getTextOfLatestToast());
        assertTrue(follow(launch) instanceof MainActivity);
    }

    @Test
    public void backOnTheTabsAsksBeforeClosing() {
        Activity main = start(MainActivity.class, null);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The message text starts with four spaces, so the compared string must include them.
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("    确定要关闭程序"));
        // 确定 would close it, and MainActivity ends the process when it is destroyed.
        clickDialogButton("取消");
        assertFalse(main.isFinishing());
    }

    @Test
    public void optionalUpdateCanBePutOff() {
        server.setUpdate(2, 0);
        NsfwApplication.instance.isFirstLaunch = false;
        Activity launch = start(LaunchActivity.class, null);
        List<String> offer = texts(dialog().getWindow().getDecorView());
        assertTrue(offer.containsAll(List.of("更新提示", "暂不更新", "更新")));
        clickDialogButton("暂不更新");
        assertTrue(follow(launch) instanceof MainActivity);
    }

    @Test
    public void forcedUpdateDownloadsTheApkForTheInstaller() {
        server.setUpdate(2, 1);
        Activity launch = start(LaunchActivity.class, null);
        assertTrue(texts(dialog().getWindow().getDecorView()).containsAll(List.of("退出", "更新")));
        clickDialogButton("更新");

        Intent[] install = new Intent[1];
        // The download runs asynchronously, so the recorded started activity is polled for. The
        // one-element array lets the lambda keep the intent it found.
        waitFor(() -> (install[0] = shadowOf(launch).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = new File(install[0].getData().getPath());
        // The APK is written to the storage root as nsfw_qp_update.apk and must be non-empty when
        // the installer is asked to open it.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "nsfw_qp_update.apk"), apk);
        assertTrue(apk.length() > 0);
    }

    @Test
    public void failedDownloadOffersExitOrRetry() {
        server.setUpdate(2, 0);
        NsfwApplication.instance.isFirstLaunch = false;
        start(LaunchActivity.class, null);
        // The offer is waited for while the server is still up, so only the download, not the
        // update check, meets the stopped server.
        dialog();
        server.stop();
        clickDialogButton("更新");
        waitFor(() -> texts(dialog().getWindow().getDecorView()).contains("下载失败"));
        assertTrue(texts(dialog().getWindow().getDecorView()).containsAll(List.of("退出", "重试")));

        // 重试 offers the update again.
        clickDialogButton("重试");
        assertTrue(texts(dialog().getWindow().getDecorView()).containsAll(List.of("更新提示", "暂不更新", "更新")));
    }

    @Test
    public void failedCheckShowsItsErrorOnceAndRetries() {
        // Only the next loadDate.do request fails, so the retry succeeds and the launch moves on.
        server.failNext("loadDate.do");
        NsfwApplication.instance.isFirstLaunch = false;
        Activity launch = start(LaunchActivity.class, null);
        View error = dialog().getWindow().getDecorView();
        assertTrue(texts(error).containsAll(List.of("提示", "确定", "重试")));
        // Exactly one dialog has been shown, so the error is reported once rather than once per
        // failure path.
        assertEquals(1, org.robolectric.shadows.ShadowDialog.getShownDialogs().size());

        clickDialogButton("重试");
        assertTrue(follow(launch) instanceof MainActivity);
    }

    @Test
    public void downloadAnsweredWithAnErrorStatusFailsAndInstallsNothing() {
        server.setUpdate(2, 0);
        NsfwApplication.instance.isFirstLaunch = false;
        Activity launch = start(LaunchActivity.class, null);
        dialog();
        // The check has already succeeded here, and only the APK request answers with an error
        // status. No installer intent may follow.
        server.failNext("nsfw_qp_update.apk");
        clickDialogButton("更新");
        waitFor(() -> texts(dialog().getWindow().getDecorView()).contains("下载失败"));
        assertEquals(null, shadowOf(launch).getNextStartedActivity());
    }

    @Test
    public void guidePagerDelegateCanBeSetOnAPager() {
        ViewPager pager = new ViewPager(RuntimeEnvironment.getApplication());
        // An empty delegate reports zero pages, and a pager accepts it as its adapter.
        pager.setAdapter(new WypGuidePagerDelegate());
        assertEquals(0, pager.getAdapter().getCount());
    }
}
