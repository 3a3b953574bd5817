/*
 * Splash screen that decides where the app goes next. Without a network it shows a toast and moves
 * on at once; otherwise UpdateManager checks for updates and reports through the UpdateCallback
 * methods here: the start shows the splash, onFinish starts the fragment's timer, and a failure
 * shows a dialog. onFragmentResult opens the guide on first launch and MainActivity otherwise, and
 * finishes this activity in both cases.
 */
package com.pelnoro.nsfw.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.pelnoro.nsfw.UpdateManager;
import com.pelnoro.nsfw.UpdateCallback;
import com.pelnoro.nsfwlib.NsfwApplication;
import com.pelnoro.nsfwlib.exception.NetworkUnavailableException;
import com.pelnoro.nsfwlib.exception.NsfwException;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseFragment;
import com.pelnoro.ui.MessageDialog;

import wyp.library.util.AppUtil;

/*
 * 启动页
 */
public class LaunchActivity extends BaseActivity implements UpdateCallback {

    private LaunchFragment launchFragment;

    @Override
    public final void onUpdateCheckStart() {
        launchFragment.showSplash();
    }

    @Override
    public final void onFragmentResult(BaseFragment fragment, Object data) {

        //判断首次登陆
        if(NsfwApplication.instance.isFirstLaunch){
            super.startActivity(new Intent(this, com.pelnoro.nsfw.view.GuideActivity.class));
            super.finish();
        }else {
            super.startActivity(new Intent(this, MainActivity.class));
            super.finish();
        }
    }

    @Override
    public final boolean onUpdateCheckFailed(Object data) {

        //提示异常信息
        MessageDialog.obtain(this, -1, new LaunchChoiceListener(this));
        // data must be an NsfwException, whose message becomes the dialog text.
        MessageDialog.showMessage("提示", ((NsfwException) data).getMessage(), "确定", "重试");
        return false;
    }

    static void prepareExit(LaunchActivity activity) {
        activity.finish();
    }

    @Override
    public final boolean onFinish() {

        launchFragment.startTimer();
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The full-screen flag hides the status bar while the splash shows.
        super.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        // create container.
        FrameLayout container = createContainer(this);
        super.setContentView(container);

        // launch.
        launchFragment = new LaunchFragment();
        // The fragment is attached before the network check because onUpdateCheckStart and
        // onFinish call into it.
        super.replaceFragment(container.getId(), launchFragment);

        // check network connection.
        if (!AppUtil.isNetworkAvailable(this)) {

            // exception errors.
            Toast.makeText(this, new NetworkUnavailableException().getMessage(), Toast.LENGTH_LONG).show();
            // Passes null for fragment and data; onFragmentResult ignores both and reads only the
            // first-launch flag.
            onFragmentResult(null, null);
        } else
            // check app update.
            new UpdateManager(this, this).checkUpdate();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed and only opens the exit dialog, whose answer goes to ExitAppListener.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // popup message dialog.
            MessageDialog.obtain(this, -1, new ExitAppListener(this));
            MessageDialog.showMessage("操作确认", "确定要关闭程序", "取消", "退出");
        } else
            // let other keys through.
            return super.onKeyDown(keyCode, event);

        return true;
    }
}
